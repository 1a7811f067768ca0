/*
 * Forwards every click on the purchase button to GoPro.startPurchase.
 */
package com.cylefen.gtav.activities;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

	final GoPro activity;
	
	PurchaseClickListener(GoPro activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.startPurchase();
	}

}
