/*
 * Positive-button handler for GoProDialog: on click it builds an explicit intent from the dialog's
 * hosting activity to the GoPro activity and starts it through the dialog fragment.
 */
package com.cylefen.gtav.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylefen.gtav.activities.GoPro;

class GoProClickListener implements DialogInterface.OnClickListener {
	final GoProDialog dialog;
	
	GoProClickListener(GoProDialog dialog) { this.dialog = dialog; }
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent toUpgrade = new Intent(dialog.getActivity(), GoPro.class);
		dialog.startActivity(toUpgrade);
	}
}
