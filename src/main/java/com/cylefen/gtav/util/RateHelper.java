/*
 * Counts calls in the default shared preferences and shows a rating dialog once enough calls have
 * accumulated, unless rated_app or never_rate is set. The dialog's three buttons are separate
 * listener classes that write back through the static prefs field. That field is only assigned in
 * checkRatePrompt, so checkRatePrompt must run before any button is pressed.
 */
package com.cylefen.gtav.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cylefen.gtav.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RateHelper {

	/**
	 * Set in checkRatePrompt and read by the listener classes; it is null until checkRatePrompt
	 * first runs.
	 */
	static SharedPreferences prefs;

	@SuppressLint("SimpleDateFormat")
	public static void checkRatePrompt(Context context) {

		// Current Timestamp
		String currentDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// Last Timestamp
		String lastTimeStamp = prefs.getString("Timestamp", "1999-12-31-23");

		// Counter
		int counter = prefs.getInt("counter", 0);
		// The counter is read before it is incremented, so the dialog first shows on the fourth
		// call: stored values 0, 1 and 2 skip it, and 3 shows it.
		prefs.edit().putInt("counter", counter + 1).commit();

		// Already rated
		boolean rateApp = prefs.getBoolean("rated_app", false);

		// Never Rate
		boolean neverRate = prefs.getBoolean("never_rate", false);

		// Time to Rate ?!

		if (counter >= 3 && !rateApp && !neverRate) {
			showRateDialog(context);
		}

		prefs.edit().putString("Timestamp", currentDate).commit();
	}

	public static void showRateDialog(final Context context) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		dialog.setPositiveButton(context.getString(R.string.ratePositive), new RateNowListener(context));

		dialog.setNegativeButton(context.getString(R.string.rateNegative), new NeverRateListener());

		// Choosing later resets the counter to 0, so the prompt returns on the fourth call after
		// that.
		dialog.setNeutralButton(context.getString(R.string.rateLater), new ResetCounterListener());

		dialog.setTitle(context.getString(R.string.rateTitle));
		dialog.setMessage(context.getString(R.string.rateMessage)).show();
	}
}
