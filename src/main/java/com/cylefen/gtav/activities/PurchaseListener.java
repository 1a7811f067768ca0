/*
 * Handles the end of a purchase flow. A successful result for the "iab_pro" SKU stores pro status,
 * shows the thanks dialog and calls refreshProState to disable the buttons. Failures are only
 * logged.
 */
package com.cylefen.gtav.activities;

import com.cylefen.gtav.R;
import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.util.billing.ApiResult;
import com.cylefen.gtav.util.billing.ProStatus;
import com.cylefen.gtav.util.billing.Purchase;
import com.cylefen.gtav.util.billing.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener {

	final GoPro activity;
	
	PurchaseListener(GoPro activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPurchaseFinished(ApiResult result, Purchase info) {
		
		if(result.isFailure()) {
    		Logger.debug("Purchase Error");
    	} else if (info.getSku().equals("iab_pro")) {
    		ProStatus.getInstance(activity).setPro();
    		activity.showDialog(activity.getString(R.string.go_pro_thanks_message), activity.getString(R.string.go_pro_thanks_title));
    		activity.refreshProState();
    	}
	}

}
