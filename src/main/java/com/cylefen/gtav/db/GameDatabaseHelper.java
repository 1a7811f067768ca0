/*
 * Creates and seeds the app's SQLite database of cheats, missions, stranger missions, checklist
 * items, achievements and collectibles, and migrates older databases up to schema version 4.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is lower.
 * Both build tables and then fill them through the insert helpers inside one transaction per step.
 * The helpers read string and int arrays from the resources held in the context field. Most rows
 * store resource-style key strings built from prefixes and indexes, plus a checked flag that
 * starts at 0.
 */
package com.cylefen.gtav.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylefen.gtav.R;
import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.misc.CollectibleCategory;

class GameDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Kept only so that the insert helpers can read resource arrays, which is why it must be set
	 * before the framework calls onCreate or onUpgrade.
	 */
	private Context context;

	GameDatabaseHelper(Context context) {
		// Version 4 is the schema level that onUpgrade brings older files up to; raising it makes
		// the framework call onUpgrade with the stored version as oldVersion.
		super(context, "gtav.sl3", null, 4);
		this.context = context;
	}

	/**
	 * Creates the needed tables and fills them
	 * 
	 * @param db
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.log("In onCreate of database");
		
		// create the tables
		db.execSQL("CREATE TABLE IF NOT EXISTS cheats (_id INTEGER PRIMARY KEY, name TEXT, xbox_code TEXT, ps_code TEXT, category INTEGER)");
		// Every table is created with IF NOT EXISTS, so running this on a file that already has
		// some of the tables does not fail.
		db.execSQL("CREATE TABLE IF NOT EXISTS checklist (_id INTEGER PRIMARY KEY, name TEXT,checked INTEGER,number INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS checklist_tasks (_id INTEGER PRIMARY KEY, number INTEGER,name TEXT,checked INTEGER,category INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS missions (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT,checked INTEGER,gold INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tasks (_id INTEGER PRIMARY KEY, number INTEGER, fk_mission INTEGER, name TEXT,desc TEXT,checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_nuclear (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_letter (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_spaceship (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS achievements (_id INTEGER PRIMARY KEY, number INTEGER,name TEXT, desc TEXT,note TEXT, xbox TEXT, ps3 TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS strangers(_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER, gold INTEGER, fk_character INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS stranger_tasks (_id INTEGER PRIMARY KEY, number INTEGER, fk_stranger INTEGER, name TEXT,desc TEXT,checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_stuntjumps (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_utbf (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_knifeflight (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_submarine (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS coll_others (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER,category INTEGER)");

		// All seed inserts share one transaction: if any helper throws, endTransaction rolls
		// everything back and no half-filled tables are committed.
		db.beginTransaction();
		try {
			long start = System.currentTimeMillis();
			insertCheats(db);
			// Runs right after insertCheats, so the extra cheats get _id values after the base
			// ones, the same order an upgraded version 1 database ends with.
			insertUpdateCheats(db);
			insertMissions(db);
			insertChecklist(db);
			insertCollectibles(db, CollectibleCategory.NUCLEAR);
			insertCollectibles(db, CollectibleCategory.LETTER);
			insertCollectibles(db, CollectibleCategory.SPACESHIP);
			insertStrangers(db);
			insertAchievements(db);
			insertCollectibles(db, CollectibleCategory.STUNTJUMPS);
			insertCollectibles(db, CollectibleCategory.UTBF);
			insertCollectibles(db, CollectibleCategory.KNIFEFLIGHT);
			insertCollectibles(db, CollectibleCategory.SUBMARINE);
			insertOtherCollectibles(db);
			long stop = System.currentTimeMillis();
			Logger.log("Duration: " + (stop - start));
			// Must stay the last step in the try block; anything that throws after it would still
			// be committed by endTransaction.
			db.setTransactionSuccessful();
		} catch (SQLException ex) {
			// The SQLException propagates after the finally block has ended the transaction, so a
			// failed seed fails the open instead of leaving an empty database.
			throw ex;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Update the database by adding new tables and their content
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.log("onUpgrade called old | new" + oldVersion + " | " + newVersion);
		// The blocks run in order and are not exclusive. oldVersion 1 runs all three, oldVersion 2
		// runs the last two, and oldVersion 3 runs only the last, so each old file receives every
		// table added since its version.
		if (oldVersion == 1) {
			db.execSQL("CREATE TABLE IF NOT EXISTS achievements (_id INTEGER PRIMARY KEY, number INTEGER,name TEXT, desc TEXT,note TEXT, xbox TEXT, ps3 TEXT, checked INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS strangers(_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER, gold INTEGER, fk_character INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS stranger_tasks (_id INTEGER PRIMARY KEY, number INTEGER, fk_stranger INTEGER, name TEXT,desc TEXT,checked INTEGER)");
			// insert the data
			db.beginTransaction();
			try {
				insertStrangers(db);
				insertAchievements(db);
				insertUpdateCheats(db);
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				throw ex;
			} finally {
				db.endTransaction();
			}
		}
		
		// Uses <= so that databases coming from version 1 also get the stunt jump and
		// under-the-bridge tables after the first block.
		if (oldVersion <= 2) {
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_stuntjumps (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_utbf (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
			db.beginTransaction();
			try {
				insertCollectibles(db, CollectibleCategory.STUNTJUMPS);
				insertCollectibles(db, CollectibleCategory.UTBF);
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				throw ex;
			} finally {
				db.endTransaction();
			}
		}
		
		// Adds the knife flight, submarine and other collectible tables, which onCreate builds for
		// new installs in the same way.
		if (oldVersion <= 3) {
			Logger.log("Create new Collectibles Tables");
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_knifeflight (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_submarine (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_others (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER,category INTEGER)");
			db.beginTransaction();
			try {
				insertCollectibles(db, CollectibleCategory.KNIFEFLIGHT);
				insertCollectibles(db, CollectibleCategory.SUBMARINE);
				insertOtherCollectibles(db);
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				throw ex;
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Inserts the cheat codes into the database
	 * 
	 * @param db
	 */
	private void insertCheats(SQLiteDatabase db) {
		// Each array entry is a suffix; the three loops below build the description and
		// per-platform code keys from it.
		String[] vehicles = context.getResources().getStringArray(R.array.cheats_vehicles);
		String[] player_effects = context.getResources().getStringArray(R.array.cheats_player_effects);
		String[] world_effects = context.getResources().getStringArray(R.array.cheats_world_effects);

		// One ContentValues is reused. Every loop puts all four columns each time, so no value
		// carries over from the previous row.
		ContentValues initialValues = new ContentValues();

		for (int i = 0; i < vehicles.length; i++) {
			initialValues.put("name", "cheat_desc_" + vehicles[i]);
			initialValues.put("xbox_code", "cheat_code_xbox_" + vehicles[i]);
			initialValues.put("ps_code", "cheat_code_ps_" + vehicles[i]);
			// Category tells the three groups apart: 0 for vehicles, 1 for player effects and 2
			// for world effects.
			initialValues.put("category", 0);
			db.insert("cheats", null, initialValues);
		}
		for (int i = 0; i < player_effects.length; i++) {
			initialValues.put("name", "cheat_desc_" + player_effects[i]);
			initialValues.put("xbox_code", "cheat_code_xbox_" + player_effects[i]);
			initialValues.put("ps_code", "cheat_code_ps_" + player_effects[i]);
			initialValues.put("category", 1);
			db.insert("cheats", null, initialValues);
		}
		for (int i = 0; i < world_effects.length; i++) {
			initialValues.put("name", "cheat_desc_" + world_effects[i]);
			initialValues.put("xbox_code", "cheat_code_xbox_" + world_effects[i]);
			initialValues.put("ps_code", "cheat_code_ps_" + world_effects[i]);
			initialValues.put("category", 2);
			db.insert("cheats", null, initialValues);
		}
	}

	/**
	 * Insert new cheats in update
	 * 
	 * @param db
	 */
	final void insertUpdateCheats(SQLiteDatabase db) {
		// Reads a separate resource array so that version 1 databases can receive only these
		// cheats without duplicating the ones insertCheats adds.
		String[] player_effects = context.getResources().getStringArray(R.array.cheats_update_v2);
		ContentValues initialValues = new ContentValues();
		for (int i = 0; i < player_effects.length; i++) {
			initialValues.put("name", "cheat_desc_" + player_effects[i]);
			initialValues.put("xbox_code", "cheat_code_xbox_" + player_effects[i]);
			initialValues.put("ps_code", "cheat_code_ps_" + player_effects[i]);
			// These cheats go into category 1, like the player effects. onCreate calls this for new
			// databases and onUpgrade for version 1 databases.
			initialValues.put("category", 1);
			db.insert("cheats", null, initialValues);
		}
	}
	
	/**
	 * Inserts the other collectibles to the database.
	 * @param db database object
	 */
	private void insertOtherCollectibles(SQLiteDatabase db) {
		ContentValues initialValues = new ContentValues();
		int category = 0;
		// Writes exactly 26 rows numbered 1 to 26, with the count fixed in code and not read from
		// resources.
		for (int i = 1; i <= 26; i++) {
			initialValues.put("number", i);
			initialValues.put("name", "collectibles_others_" + i);
			initialValues.put("checked", 0);
			// Splits the rows into three categories by number: 1–4 become 0, 5–16 become 1 and
			// 17–26 become 2. For example, row 5 gets category 1 and row 17 gets category 2.
			if (i <= 4)
				category = 0;
			else if (i <= 16)
				category = 1;
			else
				category = 2;
			initialValues.put("category", category);
			db.insert("coll_others", null, initialValues);
		}
	}

	/**
	 * Inserts the collectibles into the database
	 * @param db database object
	 * @param coll collectible category
	 */
	final void insertCollectibles(SQLiteDatabase db, CollectibleCategory coll) {
		// Column names are the same for every category; only the table, key prefix and row count
		// differ.
		String table = "", name = "", checked = "", number = "", filename = "";
		int rowCount = 0;
		switch (coll) {
		case KNIFEFLIGHT:
			table = "coll_knifeflight";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_knifeflight_";
			// Row counts are fixed per category. For example, STUNTJUMPS yields 50 rows named
			// collectibles_stuntjumps_1 to collectibles_stuntjumps_50.
			rowCount = 15;
			break;
		case LETTER:
			table = "coll_letter";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_letter_";
			rowCount = 50;
			break;
		case NUCLEAR:
			table = "coll_nuclear";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_nuclear_";
			rowCount = 30;
			break;
		case SPACESHIP:
			table = "coll_spaceship";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_spaceship_";
			rowCount = 50;
			break;
		case STUNTJUMPS:
			table = "coll_stuntjumps";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_stuntjumps_";
			rowCount = 50;
			break;
		case SUBMARINE:
			table = "coll_submarine";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_submarine_";
			rowCount = 30;
			break;
		case UTBF:
			table = "coll_utbf";
			name = "name";
			number = "number";
			checked = "checked";
			filename = "collectibles_utbf_";
			rowCount = 50;
			break;
		default:
			// Any other category leaves rowCount at 0, so the loop below never runs and nothing is
			// inserted.
			break;
		}

		ContentValues initialValues = new ContentValues();
		for (int i = 1; i <= rowCount; i++) {
			initialValues.put(number, i);
			initialValues.put(name, filename + i);
			initialValues.put(checked, 0);
			db.insert(table, null, initialValues);
		}
	}

	/**
	 * Inserts the missions into the database
	 * 
	 * @param db
	 */
	private void insertMissions(SQLiteDatabase db) {

		String[] missions = context.getResources().getStringArray(R.array.array_missions);
		// Must hold at least as many entries as array_missions, because each mission index is also
		// used to read its task count here.
		int[] subtasks = context.getResources()
				.getIntArray(R.array.missions_task_count);
		ContentValues initialValues;
		int counter = 1;

		for (int i = 0; i < missions.length; i++) {
			initialValues = new ContentValues();

			// Missions are numbered from 0, and each task's fk_mission stores this same index, not
			// the row _id.
			initialValues.put("number", i);
			initialValues.put("name",
					missions[i] + "_desc");
			initialValues.put("gold", 0);
			initialValues.put("checked", 0);

			db.insert("missions", null, initialValues);

			// A task count of 0 gives a mission with no rows in tasks.
			for (int m = 1; m <= subtasks[i]; m++) {
				initialValues = new ContentValues();

				// tasks are numbered continuously across all missions
				initialValues.put("name", missions[i] + "_task_"
						+ m);
				initialValues.put("desc",
						(missions[i] + "_task_" + m + "_desc"));
				initialValues.put("checked", 0);
				initialValues.put("fk_mission", i);
				// The counter keeps running across missions. With task counts {2, 3}, mission 0
				// gets tasks 1 and 2, and mission 1 gets tasks 3, 4 and 5.
				initialValues.put("number", counter);

				db.insert("tasks", null, initialValues);
				counter++;
			}
		}
	}

	/**
	 * Inserts the stranger missions and their tasks into the database
	 * 
	 * @param db
	 */
	final void insertStrangers(SQLiteDatabase db) {
		String[] strangers = context.getResources().getStringArray(R.array.array_strangers_missions);
		int[] subtasks = context.getResources().getIntArray(R.array.strangers_task_count);
		// Both int arrays are indexed by stranger position, so each must be at least as long as
		// array_strangers_missions.
		int[] characters = context.getResources().getIntArray(R.array.strangers_fk);
		ContentValues initialValues;
		int counter = 1;

		for (int i = 0; i < strangers.length; i++) {
			initialValues = new ContentValues();

			initialValues.put("number", i);
			initialValues.put("name", strangers[i] + "_desc");
			initialValues.put("checked", 0);
			initialValues.put("gold", 0);
			// Shifts the one-based resource value to zero-based, so a stored 1 becomes
			// fk_character 0.
			initialValues.put("fk_character", characters[i] - 1);
			db.insert("strangers", null, initialValues);

			for (int m = 1; m <= (subtasks[i]); m++) {
				initialValues = new ContentValues();

				initialValues.put("name", strangers[i] + "_task_" + m);
				initialValues.put("desc", (strangers[i] + "_task_" + m + "_desc"));
				initialValues.put("checked", 0);
				// Links each task to its stranger by the zero-based number written above, the same
				// scheme insertMissions uses.
				initialValues.put("fk_stranger", i);
				initialValues.put("number", counter);

				db.insert("stranger_tasks", null, initialValues);
				counter++;
			}
		}
	}

	/**
	 * Insert the achievements into the database
	 * 
	 * @param db
	 */
	final void insertAchievements(SQLiteDatabase db) {
		String[] achievements = context.getResources().getStringArray(R.array.array_achievements);
		ContentValues initialValues;
		int counter = 1;

		for (int i = 0; i < achievements.length; i++) {
			initialValues = new ContentValues();

			// Unlike missions and strangers, achievements are numbered from 1, so the number is
			// always i + 1.
			initialValues.put("number", counter);
			initialValues.put("name", achievements[i] + "_name");
			initialValues.put("desc", achievements[i] + "_desc");
			initialValues.put("note", achievements[i] + "_note");
			initialValues.put("xbox", achievements[i] + "_xbox");
			initialValues.put("ps3", achievements[i] + "_ps");
			initialValues.put("checked", 0);
			db.insert("achievements", null, initialValues);
			counter++;
		}
	}

	/**
	 * Inserts the checklist content into the database
	 * 
	 * @param db
	 */
	private void insertChecklist(SQLiteDatabase db) {
		String[] groups = context.getResources().getStringArray(R.array.array_checklist_groups);
		String[] descs = context.getResources().getStringArray(R.array.array_checklist_descs);
		ContentValues initialValues;
		int counter = 1;

		for (int i = 0; i < groups.length; i++) {
			initialValues = new ContentValues();

			initialValues.put("name", groups[i]);
			initialValues.put("checked", 0);
			// Groups are numbered from 0, while the task rows below are numbered from 1.
			initialValues.put("number", i);
			
			db.insert("checklist", null, initialValues);
		}

		for (int i = 0; i < descs.length; i++) {
			initialValues = new ContentValues();

			Logger.log("Put number: " + counter);
			initialValues.put("number", counter);
			initialValues.put("name", descs[i]);
			initialValues.put("checked", 0);

			// Only the first four descriptions get their own categories, 0 to 3; every later one
			// shares category 4. For example, the description at index 6 gets category 4.
			if (i < 4) {
				initialValues.put("category", i);
			} else {
				initialValues.put("category", 4);
			}

			db.insert("checklist_tasks", null, initialValues);

			counter++;
		}
	}
}
