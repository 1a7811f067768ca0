/*
 * On each click of the restore button, GoPro.initBillingHelper runs again, which builds a new
 * helper and restarts its setup.
 */
package com.cylefen.gtav.activities;

import android.view.View;

class RestoreClickListener implements View.OnClickListener {

	final GoPro activity;
	
	RestoreClickListener(GoPro activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.initBillingHelper();
	}

}
