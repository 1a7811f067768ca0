package com.cylefen.gtav.util.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Whether the user owns the pro upgrade, kept in the default SharedPreferences. Only a billing
 * result (PurchaseListener, InventoryListener) calls setPro.
 */
public class ProStatus {

	private final SharedPreferences prefs;

	private ProStatus(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static ProStatus getInstance(Context context) {
		return new ProStatus(context);
	}

	public boolean isPro() {
		return prefs.getBoolean("pro_user", false);
	}

	public void setPro() {
		prefs.edit().putBoolean("pro_user", true).commit();
	}

}
