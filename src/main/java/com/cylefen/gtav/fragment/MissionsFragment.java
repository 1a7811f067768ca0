/*
 * Shows the story missions in a staggered grid. On each creation, onCreateView picks one of four
 * layouts at random, sets the section title and shows a hint for the first three visits. It then
 * binds the grid, loads missions from the game database and attaches a MissionAdapter. The
 * database is opened, queried once and closed inside loadData, so nothing stays open while the
 * fragment lives. The options menu adds an info entry that opens an info dialog, and the home
 * entry goes back.
 */
package com.cylefen.gtav.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.adapter.MissionAdapter;
import com.cylefen.gtav.dialog.InfoDialog;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.util.DatabaseOpener;
import com.cylefen.gtav.views.StaggeredGridView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Random;

public class MissionsFragment extends Fragment {

	private View rootView;
	private StaggeredGridView gridView;
	private GameDatabase dataStore;
	private ArrayList missions;
	private static final Configuration imageOptions = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();

	/**
	 * A public no-argument constructor lets the framework recreate the fragment; arguments travel
	 * through newInstance instead.
	 */
	public MissionsFragment() {

	}

	public static MissionsFragment newInstance(Bundle args) {
		MissionsFragment fragment = new MissionsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		// This starting value is always overwritten, because nextInt(4) returns 0 to 3 and the
		// switch covers each of them.
		int layout = R.layout.fragment_missions_beach;
		Random r = new Random();
		switch (r.nextInt(4)) {
		case 0:
			layout = R.layout.fragment_missions_beach;
			break;
		case 1:
			layout = R.layout.fragment_missions_michael;
			break;
		case 2:
			layout = R.layout.fragment_missions_trevor;
			break;
		case 3:
			layout = R.layout.fragment_missions_franklin;
			break;
		}
		// Whichever of the four layouts is chosen must contain a StaggeredGridView with id
		// gridView, since bindViews casts it.
		rootView = inflater.inflate(layout, parent, false);
		setHasOptionsMenu(true);

		Main activity = (Main) getActivity();
		activity.setSectionTitle(getActivity().getString(R.string.spl_story_missions));

		// Hints
		showHint();

		// Logik
		bindViews();
		// setupAdapter uses both gridView and missions, so it has to run after bindViews and
		// loadData.
		loadData();
		setupAdapter();

		return rootView;
	}

	private void bindViews() {
		gridView = (StaggeredGridView) rootView.findViewById(R.id.gridView);
	}

	private void loadData() {
		// The current field is passed in so an existing database object is reopened rather than
		// recreated; it is closed straight after the query.
		dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);
		missions = dataStore.getMissions();
		dataStore.close();
	}

	private void setupAdapter() {
		// Each mission is rendered with the row_mission layout, and its text goes into the tvTitle
		// view.
		MissionAdapter adapter = new MissionAdapter(getActivity(), R.layout.row_mission, R.id.tvTitle, missions);
		gridView.setAdapter(adapter);
	}

	private void showHint() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Counts 0, 1 and 2 show the hint and bump the count; once it reaches 3 the hint no longer
		// appears.
		if (pref.getInt("fm_missions", 0) < 3) {
			Crouton.makeText(getActivity(), getActivity().getString(R.string.hint_missions), Style.CONFIRM).show();
			pref.edit().putInt("fm_missions", pref.getInt("fm_missions", 0) + 1).commit();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getMenuInflater().inflate(R.menu.menu_info, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		case R.id.menu_info:
			new InfoDialog().newInstance(R.string.info_missions).show(getFragmentManager(), "dialog_info");
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
