/*
 * Wraps one writable SQLite connection holding progress data (achievements, missions, strangers
 * and their tasks, checklists, collectibles, cheats) and converts its rows into model objects.
 * Call open() before anything else, because every query and update goes through the db and helper
 * fields it sets. createTables() and createCollectionTables() each check sqlite_master for one
 * marker table and, only if it is absent, create tables and seed them through the helper inside
 * one transaction. The readers walk a cursor row by row into lists, the grouping methods sort rows
 * by category into groups the caller supplies, and the setters write a status into the checked
 * column of rows matched by number.
 */
package com.cylefen.gtav.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cylefen.gtav.R;
import com.cylefen.gtav.model.Achievement;
import com.cylefen.gtav.model.ButtonHint;
import com.cylefen.gtav.model.ChecklistGroup;
import com.cylefen.gtav.model.ChecklistGroup2;
import com.cylefen.gtav.model.ChecklistItem;
import com.cylefen.gtav.model.ChecklistTask;
import com.cylefen.gtav.model.Collectible;
import com.cylefen.gtav.model.Mission;
import com.cylefen.gtav.model.MissionEntry;
import com.cylefen.gtav.model.Stranger;
import com.cylefen.gtav.model.StrangerGroup;
import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.misc.CollectibleCategory;

import java.util.ArrayList;

public class GameDatabase
{

	/**
	 * Stays null until open() runs, so calling any query or setter first throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase db;

	private final Context context;

	/**
	 * Created anew by each open(); close() releases the connection only through this helper.
	 */
	private GameDatabaseHelper helper;

	public GameDatabase(final Context context)
	{
		this.context = context;
	}

	public GameDatabase open()
	{
		helper = new GameDatabaseHelper(context);
		db = helper.getWritableDatabase();
		db.execSQL("PRAGMA read_uncommitted = True;");
		return this;
	}

	public void close()
	{
		helper.close();
	}

	/**
	 * The achievements table alone decides whether anything happens here. If it already exists, no
	 * table is created and no seed runs, even if strangers or stranger_tasks are absent.
	 */
	public void createTables()
	{
		final Cursor c = db.rawQuery(
				"SELECT name FROM sqlite_master WHERE type='table' AND name= 'achievements'",
				null);

		if (c.getCount() == 0)
		{
			db.execSQL("CREATE TABLE IF NOT EXISTS achievements (_id INTEGER PRIMARY KEY, number INTEGER,name TEXT, desc TEXT,note TEXT, xbox TEXT, ps3 TEXT, checked INTEGER)");

			db.execSQL("CREATE TABLE IF NOT EXISTS strangers(_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER, gold INTEGER, fk_character INTEGER)");

			db.execSQL("CREATE TABLE IF NOT EXISTS stranger_tasks (_id INTEGER PRIMARY KEY, number INTEGER, fk_stranger INTEGER, name TEXT,desc TEXT,checked INTEGER)");

			// The three seed steps share one transaction. They are either committed together or,
			// if any of them throws, rolled back together.
			db.beginTransaction();
			try
			{
				helper.insertStrangers(db);
				helper.insertAchievements(db);
				helper.insertUpdateCheats(db);

				db.setTransactionSuccessful();
			} catch (final SQLException e)
			{
				// Rethrowing still runs the finally block first. Since setTransactionSuccessful
				// was skipped, endTransaction rolls back every insert made so far.
				throw e;
			} finally
			{
				db.endTransaction();
			}
		}
		// The count is read before the cursor is closed. The cursor stays open through the whole
		// seeding step.
		Logger.log("Cursor count:" + c.getCount());
		c.close();
	}

	/**
	 * Same pattern as createTables, with coll_stuntjumps as the marker. Only the stunt-jump and
	 * utbf tables are created and seeded here, in a single transaction.
	 */
	public void createCollectionTables()
	{
		final Cursor c = db.rawQuery(
				"SELECT name FROM sqlite_master WHERE type='table' AND name= 'coll_stuntjumps'",
				null);

		if (c.getCount() == 0)
		{
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_stuntjumps (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS coll_utbf (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)");

			db.beginTransaction();

			try
			{

				helper.insertCollectibles(db,
						CollectibleCategory.STUNTJUMPS);
				helper.insertCollectibles(db, CollectibleCategory.UTBF);

				db.setTransactionSuccessful();
			} catch (final SQLException e)
			{
				throw e;
			} finally
			{
				db.endTransaction();
			}
		}
		c.close();
	}

	/**
	 * Every case selects the same three columns and differs only in the table. Rows become
	 * Collectible(number, name, checked) in the order SQLite returns them, since no ORDER BY is
	 * given. An empty table yields an empty list.
	 */
	public ArrayList getCollectibles(final CollectibleCategory category)
	{
		final ArrayList tasks = new ArrayList();
		String query = "";
		switch (category)
		{
			case NUCLEAR:
				query = "Select number, name, checked FROM coll_nuclear";
				break;
			case LETTER:
				query = "Select number, name, checked FROM coll_letter";
				break;
			case SPACESHIP:
				query = "Select number, name, checked FROM coll_spaceship";
				break;
			case STUNTJUMPS:
				query = "Select number, name, checked FROM coll_stuntjumps";
				break;
			case UTBF:
				query = "Select number, name, checked FROM coll_utbf";
				break;
			case KNIFEFLIGHT:
				query = "Select number, name, checked FROM coll_knifeflight";
				break;
			case SUBMARINE:
				query = "Select number, name, checked FROM coll_submarine";
				break;
		}

		final Cursor c = db.rawQuery(query, null);

		// Visits rows by absolute position from 0 to getCount()-1, which matches an ordinary
		// moveToNext walk over the result.
		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			tasks.add(new Collectible(c.getInt(c.getColumnIndex("number")), c
					.getString(c.getColumnIndex("name")), c.getInt(c
					.getColumnIndex("checked"))));
		}
		c.close();
		return tasks;
	}

	/**
	 * Argument order is (category, status, number), unlike the other setters, which take (number,
	 * status). Every branch uses the same column names and only the table changes. The status is
	 * stored as given and is not limited to 0 or 1.
	 */
	public void setCollectibleChecked(final CollectibleCategory category,
			final int status, final int number)
	{
		String table = "";
		String statusSql = "";
		String numberSql = "";
		final ContentValues values = new ContentValues();

		switch (category)
		{
			case NUCLEAR:
				table = "coll_nuclear";
				numberSql = "number";
				statusSql = "checked";
				break;
			case LETTER:
				table = "coll_letter";
				numberSql = "number";
				statusSql = "checked";
				break;
			case SPACESHIP:
				table = "coll_spaceship";
				numberSql = "number";
				statusSql = "checked";
				break;
			case STUNTJUMPS:
				table = "coll_stuntjumps";
				numberSql = "number";
				statusSql = "checked";
				break;
			case UTBF:
				table = "coll_utbf";
				numberSql = "number";
				statusSql = "checked";
				break;
			case KNIFEFLIGHT:
				table = "coll_knifeflight";
				numberSql = "number";
				statusSql = "checked";
				break;
			case SUBMARINE:
				table = "coll_submarine";
				numberSql = "number";
				statusSql = "checked";
				break;
		}
		Logger.log(table + "   " + statusSql + " = " + status + "  |" + numberSql
				+ " / " + number);

		values.put(statusSql, status);
		// The where clause is built by joining the int directly, so no quoting is needed. Every
		// row in the table with that number is updated; if none matches, nothing changes and
		// nothing is thrown.
		db.update(table, values, numberSql + "=" + number, null);
	}

	/**
	 * Sets checked on every missions row whose number matches.
	 */
	public void setMissionChecked(final int number, final int status)
	{
		final ContentValues values = new ContentValues();
		values.put("checked", status);
		db.update("missions", values, "number = " + number,
				null);

	}

	public void setAchievementChecked(final int number, final int status)
	{
		final ContentValues values = new ContentValues();
		values.put("checked", status);
		db.update("achievements", values, "number = "
				+ number, null);

	}

	public void setStrangerChecked(final int number, final int status)
	{
		final ContentValues values = new ContentValues();
		values.put("checked", status);
		db.update("strangers", values, "number = " + number,
				null);
	}

	/**
	 * Writes to the tasks table, the same table getTasksForMission reads from.
	 */
	public void setTaskChecked(final int number, final int status)
	{

		final ContentValues values = new ContentValues();
		values.put("checked", status);
		Logger.log("number = " + number + " | " + status);
		db.update("tasks", values, "number = " + number, null);

	}

	public void setStrangerTaskChecked(final int number, final int status)
	{

		final ContentValues values = new ContentValues();
		values.put("checked", status);
		Logger.log("number = " + number + " | " + status);
		db.update("stranger_tasks", values,
				"number = " + number, null);

	}

	public void setChecklistTaskChecked(final int number, final int status)
	{

		final ContentValues values = new ContentValues();
		values.put("checked", status);
		Logger.log("number = " + number + " | " + status);
		db.update("checklist_tasks", values, "number = "
				+ number, null);

	}

	/**
	 * Returns the tasks whose fk_mission equals the given mission number, each as
	 * MissionEntry(number, name, desc, checked). The list is empty when the mission has no tasks.
	 */
	public ArrayList getTasksForMission(final int number)
	{
		final ArrayList tasks = new ArrayList();
		final String[] cols =
		{ "number", "name", "desc", "checked" };

		final Cursor c = db.query("tasks", cols,
				"fk_mission = " + number, null, null, null, null);

		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			tasks.add(new MissionEntry(c.getInt(c.getColumnIndex("number")), c
					.getString(c.getColumnIndex("name")), c.getString(c
					.getColumnIndex("desc")), c.getInt(c
					.getColumnIndex("checked"))));
		}
		c.close();
		return tasks;
	}

	/**
	 * Same mapping as getTasksForMission, including the MissionEntry type, but reads
	 * stranger_tasks filtered by fk_stranger.
	 */
	public ArrayList getTasksForStranger(final int number)
	{
		final ArrayList tasks = new ArrayList();
		final String[] cols =
		{ "number", "name", "desc", "checked" };

		final Cursor c = db.query("stranger_tasks", cols,
				"fk_stranger = " + number, null, null, null, null);

		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			tasks.add(new MissionEntry(c.getInt(c.getColumnIndex("number")), c
					.getString(c.getColumnIndex("name")), c.getString(c
					.getColumnIndex("desc")), c.getInt(c
					.getColumnIndex("checked"))));
		}
		c.close();
		return tasks;
	}

	/**
	 * Loads every missions row without a filter. The gold column is passed as the fourth
	 * constructor argument after checked.
	 */
	public ArrayList getMissions()
	{
		final ArrayList missions = new ArrayList();
		final String[] cols =
		{ "number", "name", "checked", "gold" };

		final Cursor c = db.query("missions", cols, null,
				null, null, null, null);

		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			missions.add(new Mission(c.getInt(c.getColumnIndex("number")), c
					.getString(c.getColumnIndex("name")), c.getInt(c
					.getColumnIndex("checked")), c
					.getInt(c.getColumnIndex("gold"))));
		}
		c.close();
		return missions;
	}

	/**
	 * Filters cheats by the integer category and maps name, xbox_code and ps_code, in that order,
	 * into a ButtonHint.
	 */
	public ArrayList getCheats(final int category)
	{
		final ArrayList cheats = new ArrayList();
		final String[] cols =
		{ "name", "xbox_code", "ps_code" };

		final Cursor c = db.query("cheats", cols,
				"category= " + category, null, null, null, null);

		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			cheats.add(new ButtonHint(c.getString(c.getColumnIndex("name")), c
					.getString(c.getColumnIndex("xbox_code")), c.getString(c
					.getColumnIndex("ps_code"))));
		}
		c.close();
		return cheats;
	}

	/**
	 * Builds one ChecklistGroup per checklist row, in query order, then hands the list on to be
	 * filled with tasks. The position of each group therefore decides which category of tasks it
	 * receives.
	 */
	public ArrayList getChecklist()
	{
		final ArrayList groups = new ArrayList();
		final String[] cols =
		{ "name", "checked" };

		final Cursor c = db.query("checklist", cols, null,
				null, null, null, null);

		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			groups.add(new ChecklistGroup(c.getString(c.getColumnIndex("name")),
					c.getInt(c.getColumnIndex("checked"))));
		}
		c.close();
		// Fill groups with children
		return groupChecklistTasks(groups);

	}

	/**
	 * Reads all of checklist_tasks in one query and places each row into the bucket for its
	 * category, 0 through 4. Rows with any other category are dropped. Bucket k goes to
	 * groups.get(k), so a task with category 3 lands in the fourth group. groups needs at least
	 * five entries or an IndexOutOfBoundsException is thrown, and entries after the fifth are left
	 * untouched.
	 */
	public ArrayList groupChecklistTasks(final ArrayList groups)
	{
		final String[] cols =
		{ "number", "name", "checked", "category" };
		final Cursor c = db.query("checklist_tasks", cols,
				null, null, null, null, null);

		final ArrayList<ChecklistTask> group1 = new ArrayList();
		final ArrayList<ChecklistTask> group2 = new ArrayList();
		final ArrayList<ChecklistTask> group3 = new ArrayList();
		final ArrayList<ChecklistTask> group4 = new ArrayList();
		final ArrayList<ChecklistTask> group5 = new ArrayList();
		Logger.log("Cursor count: " + c.getCount());
		for (int i = 0; i < c.getCount(); i++)
		{

			c.moveToPosition(i);
			final int category = c.getInt(c.getColumnIndex("category"));
			switch (category)
			{
				case 0:
					group1.add(new ChecklistTask(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));

					break;
				case 1:
					group2.add(new ChecklistTask(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));
					break;
				case 2:
					group3.add(new ChecklistTask(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));
					break;
				case 3:
					group4.add(new ChecklistTask(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));
					break;
				case 4:
					group5.add(new ChecklistTask(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));
					break;
			}

		}
		c.close();

		Logger.log("Adding to Group1: " + group1.size());
		((ChecklistGroup) groups.get(0)).setTasks(group1);
		((ChecklistGroup) groups.get(1)).setTasks(group2);
		((ChecklistGroup) groups.get(2)).setTasks(group3);
		((ChecklistGroup) groups.get(3)).setTasks(group4);
		((ChecklistGroup) groups.get(4)).setTasks(group5);
		Logger.log("Adding to Group4: " + group5.size());
		return groups;
	}

	/**
	 * Runs one query per character index from 0 to groupCount-1 and attaches the strangers whose
	 * fk_character equals i to groups.get(i). Rows with fk_character outside that range are never
	 * loaded. For example, with groupCount 3 and strangers only for characters 0 and 2, groups 0
	 * and 2 receive items and group 1 is left untouched.
	 */
	public ArrayList loadStrangers(final ArrayList groups, final int groupCount)
	{

		final String[] cols =
		{ "name", "number", "checked", "gold", "fk_character" };

		for (int i = 0; i < groupCount; i++)
		{

			final Cursor c = db.query("strangers", cols,
					"fk_character = " + i, null, null, null, null);

			final ArrayList strangers = new ArrayList();
			for (int j = 0; j < c.getCount(); j++)
			{

				c.moveToPosition(j);
				strangers.add(new Stranger(c.getInt(c.getColumnIndex("number")),
						c.getString(c.getColumnIndex("name")), c.getInt(c
								.getColumnIndex("checked")), c.getInt(c
								.getColumnIndex("gold"))));

			}
			c.close();
			// Skipping empty results leaves that group's previous items in place. It also means
			// groups.get(i) is only accessed for indexes that have strangers.
			if (strangers.size() > 0)
			{
				Logger.log("Add to Group: "
						+ ((StrangerGroup) groups.get(i)).getName());
				((StrangerGroup) groups.get(i)).setItems(strangers);
			}

		}
		return groups;

	}

	/**
	 * The order of the column array does not matter, because each value is looked up by name. The
	 * constructor takes name, desc, note, ps3, xbox, checked, number, and that order must be kept
	 * if Achievement changes.
	 */
	public ArrayList getAchievements()
	{
		final ArrayList achievements = new ArrayList();
		final String[] cols =
		{ "name", "desc", "note", "number", "ps3", "xbox", "checked" };

		final Cursor c = db.query("achievements", cols, null,
				null, null, null, null);

		for (int i = 0; i < c.getCount(); i++)
		{
			c.moveToPosition(i);
			achievements.add(new Achievement(c.getString(c
					.getColumnIndex("name")), c.getString(c
					.getColumnIndex("desc")), c.getString(c
					.getColumnIndex("note")), c.getString(c
					.getColumnIndex("ps3")), c.getString(c
					.getColumnIndex("xbox")), c.getInt(c
					.getColumnIndex("checked")), c.getInt(c
					.getColumnIndex("number"))));
		}
		c.close();
		return achievements;
	}

	/**
	 * Pairs group names and icons by index from two string-array resources. The icon array must be
	 * at least as long as the name array or an ArrayIndexOutOfBoundsException is thrown. Each
	 * resulting ChecklistGroup2 is then filled from coll_others.
	 */
	public ArrayList getOtherCollections()
	{
		final ArrayList groups = new ArrayList();

		final String[] names = context.getResources().getStringArray(
				R.array.coll_other_group_name);
		final String[] icons = context.getResources().getStringArray(
				R.array.coll_other_group_icon);

		for (int i = 0; i < names.length; i++)
		{
			groups.add(new ChecklistGroup2(names[i], icons[i]));
		}

		return groupOtherCollections(groups);

	}

	/**
	 * Same bucketing as groupChecklistTasks, but with three categories, 0 to 2, and ChecklistItem
	 * objects. Other categories are dropped, and groups needs at least three entries.
	 */
	public ArrayList groupOtherCollections(final ArrayList groups)
	{
		final String[] cols =
		{ "number", "name", "checked", "category" };
		final Cursor c = db.query("coll_others", cols,
				null, null, null, null, null);

		final ArrayList<ChecklistItem> group1 = new ArrayList();
		final ArrayList<ChecklistItem> group2 = new ArrayList();
		final ArrayList<ChecklistItem> group3 = new ArrayList();

		Logger.log("Cursor count: " + c.getCount());
		for (int i = 0; i < c.getCount(); i++)
		{

			c.moveToPosition(i);
			final int category = c.getInt(c.getColumnIndex("category"));
			switch (category)
			{
				case 0:
					group1.add(new ChecklistItem(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));

					break;
				case 1:
					group2.add(new ChecklistItem(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));
					break;
				case 2:
					group3.add(new ChecklistItem(c.getInt(c
							.getColumnIndex("number")), c.getString(c
							.getColumnIndex("name")), c.getInt(c
							.getColumnIndex("checked"))));
					break;

			}

		}
		c.close();

		Logger.log("Adding to Group1: " + group1.size());
		((ChecklistGroup2) groups.get(0)).setItems(group1);
		((ChecklistGroup2) groups.get(1)).setItems(group2);
		((ChecklistGroup2) groups.get(2)).setItems(group3);

		return groups;
	}

	/**
	 * Sets checked on every coll_others row whose number matches; numbers are not scoped by
	 * category here.
	 */
	public void setOtherCollectionChecked(final int number, final int status)
	{
		final ContentValues values = new ContentValues();
		values.put("checked", status);
		Logger.log("number = " + number + " | " + status);
		db.update("coll_others", values, "number = "
				+ number, null);
	}

}
