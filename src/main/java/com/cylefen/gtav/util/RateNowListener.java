package com.cylefen.gtav.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The positive button marks rated_app, so checkRatePrompt never asks again, and opens this app's
 * store page.
 */
class RateNowListener implements DialogInterface.OnClickListener {
	private final Context context;

	RateNowListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RateHelper.prefs.edit().putBoolean("rated_app", true).commit();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
