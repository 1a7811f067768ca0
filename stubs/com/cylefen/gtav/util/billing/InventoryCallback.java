// Stand-in for the billing client's setup callback.
package com.cylefen.gtav.util.billing;

public interface InventoryCallback {
	void onResult(ApiResult result);
}
