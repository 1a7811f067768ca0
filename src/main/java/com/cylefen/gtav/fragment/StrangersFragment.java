/*
 * Shows stranger missions as an expandable list of named groups. loadData first builds one empty
 * StrangerGroup per name in the string array array_strangers_groups, keeping the array's order. It
 * then hands that list and its size to the database, whose returned list replaces it. The database
 * is opened and closed within that one step. Only the home menu item is handled, which goes back.
 */
package com.cylefen.gtav.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.adapter.StrangerAdapter;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.model.StrangerGroup;
import com.cylefen.gtav.util.DatabaseOpener;

import java.util.ArrayList;

public class StrangersFragment extends Fragment {

	private GameDatabase dataStore;
	private View rootView;
	private ArrayList groups;
	private ExpandableListView listView;

	/**
	 * Public no-argument constructor required for the framework to recreate the fragment.
	 */
	public StrangersFragment() {

	}

	public static StrangersFragment newInstance(Bundle args) {
		StrangersFragment fragment = new StrangersFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_strangers, parent, false);
		setHasOptionsMenu(true);

		Main activity = (Main) getActivity();
		activity.setSectionTitle(getActivity().getString(R.string.spl_stranger_missions_2));

		// Logik
		bindViews();
		// setupAdapter reads listView and groups, so both earlier calls must come first.
		loadData();
		setupAdapter();

		return rootView;
	}

	private void setupAdapter() {
		StrangerAdapter adapter = new StrangerAdapter(getActivity(), groups);
		listView.setAdapter(adapter);
	}

	private void bindViews() {
		listView = (ExpandableListView) rootView.findViewById(R.id.expListView);
	}

	private void loadData() {
		groups = new ArrayList();

		String[] groupsNames = getActivity().getResources().getStringArray(R.array.array_strangers_groups);

		for (int i = 0; i < groupsNames.length; i++) {
			groups.add(new StrangerGroup(groupsNames[i]));
		}

		dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);

		// The groups field is replaced by whatever loadStrangers returns, given the prebuilt
		// name-only groups and their count.
		groups = dataStore.loadStrangers(groups, groupsNames.length);

		dataStore.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
