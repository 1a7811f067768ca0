/*
 * Exercises Main's cheats, web map, pro purchase and rate prompt, plus GameDatabase upgrades,
 * under Robolectric. Every test works through the application context, so each Main from
 * startMain, each GoPro and the tests themselves read the same default preferences and the same
 * database file. The billing answer is set through a static call and put back to unpaid after each
 * test. goOffline changes the shadowed connectivity for the rest of the test, so it must run
 * before the activity that checks it is built. The database tests write an older schema straight
 * into the app's database file, let GameDatabase open it, and count rows in the result.
 */
package com.cylefen.gtav;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.cylefen.gtav.activities.GoPro;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.util.billing.BillingHelper;
import com.cylefen.gtav.util.billing.ProStatus;
import com.google.ads.AdView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

	/**
	 * Its default preferences and database path are the ones that GameDatabase(ctx) and the tests'
	 * counters use.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@After
	public void resetBilling() {
		// Keeps a paid answer from one test out of the billing calls of the next.
		BillingHelper.setTestAnswersPaid(false);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Main startMain() {
		return MainTest.start();
	}

	private static Fragment open(Main main, int section) {
		return MainTest.open(main, section);
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	private void goOffline() {
		// A null active network makes the connectivity service report no connection to anything
		// built afterwards.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static String title(AlertDialog dialog) {
		// String.valueOf turns the shadow's CharSequence title into a String for equality checks.
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	// ---- cheats ----

	private static View row(Main main, int position) {
		// Reads the grid's laid-out child views, so the position counts from the first row on
		// screen rather than going through the adapter.
		return ((GridView) main.findViewById(R.id.gridViewCheats)).getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Button images of a row: left group and overflow group. */
	private static String images(View row) {
		// Counts the button images in the two groups; for example, 9 and 2 give "9+2".
		return ((ViewGroup) row.findViewById(R.id.linLayoutVG1)).getChildCount() + "+"
				+ ((ViewGroup) row.findViewById(R.id.linLayoutVG2)).getChildCount();
	}

	@Test
	public void cheatsShowCategoriesAndKeepPlatformAcrossCategories() {
		Main main = startMain();
		// Section 5 is cheats; it switches the action bar to list navigation with three
		// categories.
		Fragment cheats = open(main, 5);
		ActionBar bar = main.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(3, bar.getNavigationItemCount());
		GridView grid = (GridView) main.findViewById(R.id.gridViewCheats);
		// The first category holds two cheats.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Spawn a helicopter", text(row(main, 0), R.id.tvTitle));
		assertEquals(main.getString(R.string.cheat_code_xbox_spawn_helicopter), text(row(main, 0), R.id.tvCode));
		assertEquals("9+2", images(row(main, 0)));

		// Choosing menu_btn_ps swaps the codes to the ps strings while the images stay 9+2.
		cheats.onOptionsItemSelected(new RoboMenuItem(R.id.menu_btn_ps));
		idle();
		assertEquals(main.getString(R.string.cheat_code_ps_spawn_helicopter), text(row(main, 0), R.id.tvCode));
		assertEquals("9+2", images(row(main, 0)));

		// Player effects hold the update cheat on a new install, still in PlayStation codes.
		bar.setSelectedNavigationItem(1);
		idle();
		// The second category lists three cheats, with skyfall third.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(main.getString(R.string.cheat_desc_skyfall), text(row(main, 2), R.id.tvTitle));
		// Row 0 still shows its ps code, so the platform chosen in the first category carries
		// over.
		assertEquals(main.getString(R.string.cheat_code_ps_invincibility), text(row(main, 0), R.id.tvCode));
		assertEquals("9+1", images(row(main, 0)));

		cheats.onOptionsItemSelected(new RoboMenuItem(R.id.menu_btn_xbox));
		idle();
		assertEquals(main.getString(R.string.cheat_code_xbox_skyfall), text(row(main, 2), R.id.tvCode));
		// The skyfall row's xbox code needs 9 + 7 images.
		assertEquals("9+7", images(row(main, 2)));
	}

	@Test
	public void leavingCheatsRestoresStandardTitle() {
		Main main = startMain();
		open(main, 5);
		// Opening section 4 after cheats must leave list navigation and show that section's own
		// title again.
		open(main, 4);
		ActionBar bar = main.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
		assertEquals(main.getString(R.string.spl_achievements), bar.getTitle());
	}

	@Test
	public void cheatsHintShowsOnFirstThreeVisitsOnly() {
		Main main = startMain();
		// The first visit stores 1, and three more visits raise it only to 3.
		open(main, 5);
		assertEquals(1, prefs().getInt("fm_cheats", 0));
		for (int i = 0; i < 3; i++) {
			open(main, 5);
		}
		assertEquals(3, prefs().getInt("fm_cheats", 0));
	}

	// ---- interactive map ----

	private static View progress(Main main) {
		// The framework's circular progress view, found by its system id name in the window's
		// decor view.
		int id = Resources.getSystem().getIdentifier("progress_circular", "id", "android");
		return main.getWindow().getDecorView().findViewById(id);
	}

	private static AdView adOf(Main main) {
		// Returns the first AdView among the ad container's children, or null if none was added.
		ViewGroup ads = (ViewGroup) main.findViewById(R.id.linLayoutAd);
		for (int i = 0; i < ads.getChildCount(); i++) {
			if (ads.getChildAt(i) instanceof AdView) {
				return (AdView) ads.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void mapLoadsPageWithAdAndStopsProgressWhenFinished() {
		Main main = startMain();
		// Section 6 holds the web map.
		Fragment map = open(main, 6);
		WebView web = (WebView) main.findViewById(R.id.webView);
		assertEquals("http://gta-5-map.com/", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.getVisibility());
		// Before the page finishes, the ad is loaded and the progress view is visible.
		assertTrue(adOf(main).isLoaded());
		assertEquals(View.VISIBLE, progress(main).getVisibility());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client callbacks are invoked by hand because no page really loads; onPageFinished
		// must hide the progress view.
		client.onPageStarted(web, "http://gta-5-map.com/", null);
		client.onPageFinished(web, "http://gta-5-map.com/");
		assertNotEquals(View.VISIBLE, progress(main).getVisibility());

		// The map's info menu item shows a dialog under the dialog_info tag.
		map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_info));
		idle();
		assertNotNull(main.getFragmentManager().findFragmentByTag("dialog_info"));
	}

	@Test
	public void mapHiddenWithoutNetwork() {
		// Going offline first means Main sees no network when section 6 opens, so the web view
		// ends up gone.
		goOffline();
		Main main = startMain();
		open(main, 6);
		assertEquals(View.GONE, main.findViewById(R.id.webView).getVisibility());
	}

	@Test
	public void mapShowsNoAdToProUser() {
		// A paid purchase made before Main starts means section 6 adds no AdView.
		BillingHelper.setTestAnswersPaid(true);
		Robolectric.buildActivity(GoPro.class).setup().get().findViewById(R.id.btnPurchase).performClick();
		Main main = startMain();
		open(main, 6);
		assertNull(adOf(main));
	}

	// ---- go pro ----

	private static GoPro purchase() {
		// GoPro is built without an intent; idle then runs any work the click queued.
		GoPro goPro = Robolectric.buildActivity(GoPro.class).setup().get();
		goPro.findViewById(R.id.btnPurchase).performClick();
		idle();
		return goPro;
	}

	private static void assertButtonsEnabled(GoPro goPro, boolean enabled) {
		assertEquals(enabled, goPro.findViewById(R.id.btnPurchase).isEnabled());
		assertEquals(enabled, goPro.findViewById(R.id.btnRestore).isEnabled());
	}

	@Test
	public void goProPurchaseOfflineShowsError() {
		goOffline();
		purchase();
		// When offline, the latest alert is the error dialog and pro is not granted.
		assertEquals(ctx.getString(R.string.go_pro_error), title(ShadowAlertDialog.getLatestAlertDialog()));
		assertFalse(ProStatus.getInstance(ctx).isPro());
	}

	@Test
	public void goProUnpaidAnswersGrantNothing() {
		GoPro goPro = purchase();
		// Restore with unpaid answers also grants nothing, and both buttons stay enabled.
		goPro.findViewById(R.id.btnRestore).performClick();
		assertFalse(ProStatus.getInstance(ctx).isPro());
		assertButtonsEnabled(goPro, true);
	}

	@Test
	public void goProPaidPurchaseGrantsProAndThanks() {
		BillingHelper.setTestAnswersPaid(true);
		GoPro goPro = purchase();
		assertTrue(ProStatus.getInstance(ctx).isPro());
		assertEquals(ctx.getString(R.string.go_pro_thanks_title), title(ShadowAlertDialog.getLatestAlertDialog()));
		// After a paid purchase, both buttons are disabled.
		assertButtonsEnabled(goPro, false);
	}

	@Test
	public void goProRestoresOwnedProOnFreshInstall() {
		BillingHelper.setTestAnswersPaid(true);
		purchase();
		// Clearing the preferences makes isPro read false, so the pro state lives there.
		prefs().edit().clear().commit();
		assertFalse(ProStatus.getInstance(ctx).isPro());
		// Building GoPro again with paid answers restores pro during setup, without a click on
		// restore.
		GoPro again = Robolectric.buildActivity(GoPro.class).setup().get();
		assertTrue(ProStatus.getInstance(ctx).isPro());
		assertButtonsEnabled(again, false);
	}

	// ---- rate prompt ----

	/** Starts Main four times and returns the rate dialog of the fourth start. */
	private AlertDialog fourthStartPrompt() {
		// Three starts, each a new Main over the same preferences, show no rate dialog.
		for (int i = 0; i < 3; i++) {
			startMain();
		}
		String rateTitle = ctx.getString(R.string.rateTitle);
		assertNotEquals(rateTitle, title(ShadowAlertDialog.getLatestAlertDialog()));
		// The fourth start shows the rate dialog; the tests below press each of its three buttons.
		startMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(rateTitle, title(dialog));
		return dialog;
	}

	@Test
	public void rateOpensStorePage() {
		AlertDialog dialog = fourthStartPrompt();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Rate stores rated_app and opens this package's store details page with ACTION_VIEW.
		assertTrue(prefs().getBoolean("rated_app", false));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.cylefen.gtav", intent.getDataString());
	}

	@Test
	public void neverStopsRatePrompt() {
		AlertDialog dialog = fourthStartPrompt();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		startMain();
		// After never, a later start shows no new alert, so the latest one is still this dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterResetsRateCounter() {
		// Later resets counter to 0; the default of -1 tells a missing key apart from a reset.
		fourthStartPrompt().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(0, prefs().getInt("counter", -1));
	}

	// ---- database upgrades ----

	private static final String[] V1_TABLES = {
			"cheats (_id INTEGER PRIMARY KEY, name TEXT, xbox_code TEXT, ps_code TEXT, category INTEGER)",
			"checklist (_id INTEGER PRIMARY KEY, name TEXT,checked INTEGER,number INTEGER)",
			"checklist_tasks (_id INTEGER PRIMARY KEY, number INTEGER,name TEXT,checked INTEGER,category INTEGER)",
			"missions (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT,checked INTEGER,gold INTEGER)",
			"tasks (_id INTEGER PRIMARY KEY, number INTEGER, fk_mission INTEGER, name TEXT,desc TEXT,checked INTEGER)",
			"coll_nuclear (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)",
			"coll_letter (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)",
			"coll_spaceship (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)" };

	/**
	 * V1_TABLES is the version 1 schema and these are the tables that also exist at version 3;
	 * each entry is a table name with its column list for CREATE TABLE.
	 */
	private static final String[] V3_TABLES = {
			"achievements (_id INTEGER PRIMARY KEY, number INTEGER,name TEXT, desc TEXT,note TEXT, xbox TEXT, ps3 TEXT, checked INTEGER)",
			"strangers(_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER, gold INTEGER, fk_character INTEGER)",
			"stranger_tasks (_id INTEGER PRIMARY KEY, number INTEGER, fk_stranger INTEGER, name TEXT,desc TEXT,checked INTEGER)",
			"coll_stuntjumps (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)",
			"coll_utbf (_id INTEGER PRIMARY KEY, number INTEGER, name TEXT, checked INTEGER)" };

	/** Writes gtav.sl3 at the given version with the given tables and rows, then upgrades it through the app. */
	private SQLiteDatabase upgrade(int version, String[][] tableSets, String... rows) {
		// The file goes where GameDatabase looks for it, through the same context.
		File file = ctx.getDatabasePath("gtav.sl3");
		// The databases directory may not exist yet in a fresh app, and creating the file needs
		// it.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		for (String[] tables : tableSets) {
			for (String table : tables) {
				// Prefixing an entry such as "cheats (_id INTEGER PRIMARY KEY, ...)" gives a full
				// CREATE statement.
				old.execSQL("CREATE TABLE " + table);
			}
		}
		for (String row : rows) {
			// Rows follow the form table (columns) VALUES (...).
			old.execSQL("INSERT INTO " + row);
		}
		// The stored version decides which upgrade steps GameDatabase runs when it opens the file.
		old.setVersion(version);
		old.close();
		// Opening through GameDatabase runs the upgrade, and closing releases the file for the
		// read-only check.
		new GameDatabase(ctx).open().close();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Every upgrade must end at version 4.
		assertEquals(4, db.getVersion());
		return db;
	}

	private static long count(SQLiteDatabase db, String tableAndWhere) {
		// The argument may carry a WHERE clause; for example, SKYFALL yields SELECT COUNT(*) FROM
		// cheats WHERE name = 'cheat_desc_skyfall' AND category = 1.
		return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + tableAndWhere, null);
	}

	/**
	 * The skyfall cheat row in category 1, which must exist exactly once after either upgrade.
	 */
	private static final String SKYFALL = "cheats WHERE name = 'cheat_desc_skyfall' AND category = 1";

	@Test
	public void upgradeFromVersion1AddsLaterTablesAndKeepsTicks() {
		// A version 1 file with one mission that is ticked and gold.
		SQLiteDatabase db = upgrade(1, new String[][] { V1_TABLES },
				"missions (number, name, checked, gold) VALUES (0, 'mission_a_desc', 1, 1)");
		Resources res = ctx.getResources();
		// Tables added after version 1 are filled: achievements and strangers to their resource
		// array lengths, and the stunt jump, knife flight and others tables to 50, 15 and 26 rows,
		// with one skyfall cheat added.
		assertEquals(res.getStringArray(R.array.array_achievements).length, count(db, "achievements"));
		assertEquals(res.getStringArray(R.array.array_strangers_missions).length, count(db, "strangers"));
		assertEquals(50, count(db, "coll_stuntjumps"));
		assertEquals(15, count(db, "coll_knifeflight"));
		assertEquals(26, count(db, "coll_others"));
		assertEquals(1, count(db, SKYFALL));
		// The old mission row keeps its tick and gold.
		assertEquals(1, count(db, "missions WHERE number = 0 AND checked = 1 AND gold = 1"));
		db.close();
	}

	@Test
	public void upgradeFromVersion3AddsOnlyVersion4Tables() {
		SQLiteDatabase db = upgrade(3, new String[][] { V1_TABLES, V3_TABLES },
				"cheats (name, xbox_code, ps_code, category) VALUES ('cheat_desc_skyfall', 'x', 'p', 1)",
				"achievements (number, name, checked) VALUES (1, 'ach_welcome_name', 1)",
				"coll_stuntjumps (number, name, checked) VALUES (1, 'collectibles_stuntjumps_1', 1)");
		// Skyfall, already present at version 3, is not added twice.
		assertEquals(1, count(db, SKYFALL));
		assertEquals(1, count(db, "achievements WHERE checked = 1"));
		// Version 3 tables keep their rows: strangers stays empty, and coll_stuntjumps keeps its
		// one ticked row instead of being refilled to 50.
		assertEquals(0, count(db, "strangers"));
		assertEquals(1, count(db, "coll_stuntjumps WHERE checked = 1"));
		assertEquals(1, count(db, "coll_stuntjumps"));
		// Only the version 4 tables get filled, with 15, 30 and 26 rows.
		assertEquals(15, count(db, "coll_knifeflight"));
		assertEquals(30, count(db, "coll_submarine"));
		assertEquals(26, count(db, "coll_others"));
		db.close();
	}
}
