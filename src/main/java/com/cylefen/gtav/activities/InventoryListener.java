/*
 * Handles the result of an inventory query. When the query succeeds and includes the "iab_pro"
 * purchase, the user is marked pro in ProStatus. Failures are only logged.
 */
package com.cylefen.gtav.activities;

import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.util.billing.ApiResult;
import com.cylefen.gtav.util.billing.Inventory;
import com.cylefen.gtav.util.billing.InventoryQueryListener;
import com.cylefen.gtav.util.billing.ProStatus;

class InventoryListener implements InventoryQueryListener {

	final GoPro activity;
	
	InventoryListener(GoPro activity) {
		this.activity = activity;
	}
	
	@Override
	public void onQueryFinished(ApiResult result, Inventory inventory) {
		if(result.isFailure()) {
    		Logger.debug("Result is failure");
    	} else if(inventory.hasPurchase("iab_pro")) {
    		Logger.debug("Pro User");
    		ProStatus.getInstance(activity).setPro();
    	}
	}

}
