// Stand-in for the billing client's inventory query callback.
package com.cylefen.gtav.util.billing;

public interface InventoryQueryListener {
	void onQueryFinished(ApiResult result, Inventory inventory);
}
