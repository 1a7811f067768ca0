// Stand-in for the billing client's purchase callback.
package com.cylefen.gtav.util.billing;

public interface PurchaseFinishedListener {
	void onPurchaseFinished(ApiResult result, Purchase purchase);
}
