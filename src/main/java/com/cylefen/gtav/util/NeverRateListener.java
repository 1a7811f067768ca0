/*
 * Negative button of the rating dialog: it stores never_rate, which blocks later prompts; it
 * relies on RateHelper.prefs being set by checkRatePrompt.
 */
package com.cylefen.gtav.util;

import android.content.DialogInterface;

class NeverRateListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RateHelper.prefs.edit().putBoolean("never_rate", true).commit();
	}
}
