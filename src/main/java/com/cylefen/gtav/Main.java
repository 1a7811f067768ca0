package com.cylefen.gtav;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;

import com.cylefen.gtav.activities.MissionDetails;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.dialog.LayoutDialog;
import com.cylefen.gtav.fragment.AchievementsFragment;
import com.cylefen.gtav.fragment.CheatsFragment;
import com.cylefen.gtav.fragment.ChecklistFragment;
import com.cylefen.gtav.fragment.ChecklistListener;
import com.cylefen.gtav.fragment.CollectibleListener;
import com.cylefen.gtav.fragment.InteractiveMapFragment;
import com.cylefen.gtav.fragment.MissionsFragment;
import com.cylefen.gtav.fragment.StrangersFragment;
import com.cylefen.gtav.misc.CollectibleCategory;
import com.cylefen.gtav.misc.SPL;
import com.cylefen.gtav.util.DatabaseOpener;
import com.cylefen.gtav.util.RateHelper;

/**
 * The start: a sliding menu of sections beside the content, which holds one section's fragment.
 * The fragments write their ticks through the setters here.
 */
public class Main extends Activity {

	/**
	 * Sections are the menu entries in order. From the interactive map on, the content pans, so
	 * swiping to the menu is off there.
	 */
	private static final int SECTION_INTERACTIVE_MAP = 6;
	private static final int SECTION_FIRST_MAP = 7;

	private SPL slidingPane;
	private GameDatabase dataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// InteractiveMapFragment shows its loading state in the action bar.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.main);
		slidingPane = (SPL) findViewById(R.id.slidingPane);

		ViewGroup menu = (ViewGroup) findViewById(R.id.menuList);
		for (int i = 0; i < menu.getChildCount(); i++) {
			menu.getChildAt(i).setOnClickListener(new SectionClickListener(this, i));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);

		createTables();
		RateHelper.checkRatePrompt(this);
		showChangelog();

		if (savedInstanceState == null) {
			showSection(0);
		}
	}

	/**
	 * Replaces the content with the section's fragment and closes the menu.
	 */
	void showSection(int section) {
		Bundle args = new Bundle();
		Fragment fragment;
		switch (section) {
		case 0:
			fragment = MissionsFragment.newInstance(args);
			break;
		case 1:
			fragment = StrangersFragment.newInstance(args);
			break;
		case 2:
			fragment = ChecklistFragment.newInstance(args);
			break;
		case 3:
			fragment = ChecklistListener.newInstance(args);
			break;
		case 4:
			fragment = AchievementsFragment.newInstance(args);
			break;
		case 5:
			fragment = CheatsFragment.newInstance(args);
			break;
		case SECTION_INTERACTIVE_MAP:
			fragment = InteractiveMapFragment.newInstance(args);
			break;
		default:
			args.putString("whichOne", CollectibleCategory.values()[section - SECTION_FIRST_MAP].name());
			fragment = CollectibleListener.newInstance(args);
			break;
		}
		slidingPane.setSwipe(section < SECTION_INTERACTIVE_MAP);
		getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
		slidingPane.closePane();
	}

	/**
	 * Every section sets its title here. The cheats section replaces the title with its spinner,
	 * so the standard navigation comes back first.
	 */
	public void setSectionTitle(String title) {
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(title);
	}

	/**
	 * Back, and the action bar home that the fragments route here, first open the menu.
	 */
	@Override
	public void onBackPressed() {
		if (!slidingPane.isOpen()) {
			slidingPane.openPane();
		} else {
			super.onBackPressed();
		}
	}

	public void showMissionDetails(String titleKey, int id, String missionType) {
		Intent intent = new Intent(this, MissionDetails.class);
		intent.putExtra("mission", titleKey);
		intent.putExtra("_id", id);
		intent.putExtra("mission_type", missionType);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	private GameDatabase openDatabase() {
		dataStore = DatabaseOpener.openDatabase(this, dataStore);
		return dataStore;
	}

	/**
	 * Tables that came with later versions are created on the first start that lacks them.
	 */
	private void createTables() {
		openDatabase().createTables();
		dataStore.createCollectionTables();
		dataStore.close();
	}

	public void setMissionState(int id, int state) {
		openDatabase().setMissionChecked(id, state);
		dataStore.close();
	}

	public void setStrangerState(int id, int state) {
		openDatabase().setStrangerChecked(id, state);
		dataStore.close();
	}

	public void setChecklistTaskState(int id, int state) {
		openDatabase().setChecklistTaskChecked(id, state);
		dataStore.close();
	}

	public void setAchievementState(int number, int state) {
		openDatabase().setAchievementChecked(number, state);
		dataStore.close();
	}

	public void setChecklistItemState(int id, int state) {
		openDatabase().setOtherCollectionChecked(id, state);
		dataStore.close();
	}

	public void setCollectibleState(CollectibleCategory category, int state, int number) {
		openDatabase().setCollectibleChecked(category, state, number);
		dataStore.close();
	}

	/**
	 * Shows the changelog once for each version of the app.
	 */
	private void showChangelog() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (prefs.getInt("changelog_version", 0) != version) {
			new LayoutDialog().newInstance(R.layout.changelog).show(getFragmentManager(), "dialog_changelog");
			prefs.edit().putInt("changelog_version", version).commit();
		}
	}
}
