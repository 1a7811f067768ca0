/*
 * Neutral button of the rating dialog: it zeroes the counter in RateHelper.prefs, restarting the
 * count toward the next prompt.
 */
package com.cylefen.gtav.util;

import android.content.DialogInterface;

class ResetCounterListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RateHelper.prefs.edit().putInt("counter", 0).commit();
	}
}
