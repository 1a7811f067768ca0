// Stand-in for the store's billing client. It never reaches a network and answers unpaid: setup
// succeeds, the inventory owns nothing, a purchase fails. Callbacks are made at once.
package com.cylefen.gtav.util.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
	private static boolean testAnswersPaid = false;
	/** Skus bought while testAnswersPaid was set, as the store's account would keep them. */
	private static final Set<String> owned = new HashSet<String>();

	private boolean disposed = false;

	public BillingHelper(Context context, String publicKey) {
	}

	/**
	 * For tests only; nothing in the app calls it. While set, launchPurchase succeeds and records
	 * the sku as owned, and queryInventory reports the recorded skus. false clears them.
	 */
	public static void setTestAnswersPaid(boolean paid) {
		testAnswersPaid = paid;
		if (!paid) {
			owned.clear();
		}
	}

	public void setDebugLogging(boolean enabled) {
	}

	public void startSetup(InventoryCallback callback) {
		if (disposed) {
			return;
		}
		callback.onResult(new ApiResult(ApiResult.RESPONSE_OK, "Setup successful."));
	}

	public void queryInventory(InventoryQueryListener listener) {
		if (disposed) {
			return;
		}
		listener.onQueryFinished(new ApiResult(ApiResult.RESPONSE_OK, "Inventory refresh successful."),
				new Inventory(owned));
	}

	public void launchPurchase(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener) {
		if (disposed) {
			return;
		}
		if (testAnswersPaid) {
			owned.add(sku);
			listener.onPurchaseFinished(new ApiResult(ApiResult.RESPONSE_OK, "Success"), new Purchase(sku));
		} else {
			listener.onPurchaseFinished(new ApiResult(ApiResult.RESPONSE_ERROR, "Purchase failed."), null);
		}
	}

	public void endAsyncOperation() {
	}

	public void dispose() {
		disposed = true;
	}
}
