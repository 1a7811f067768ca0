/*
 * Opens the game database, creating it from the application context only when the passed instance
 * is null and otherwise reopening that same object; callers close it.
 */
package com.cylefen.gtav.util;

import android.app.Activity;
import android.database.SQLException;

import com.cylefen.gtav.db.GameDatabase;

public class DatabaseOpener {

	public static GameDatabase openDatabase(Activity activity, GameDatabase dataStore) {
		if (dataStore == null) {
			dataStore = new GameDatabase(activity.getApplicationContext());
		}

		// Open Database
		try {
			dataStore.open();
		} catch (SQLException sqle) {
			throw sqle;
		}

		return dataStore;
	}

}
