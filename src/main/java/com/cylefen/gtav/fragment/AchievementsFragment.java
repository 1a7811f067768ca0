/*
 * Lists achievements: onCreateView inflates the layout, sets the section title on the hosting Main
 * activity, then binds the list view, reads the achievements from the game database and attaches
 * an AchievementAdapter. The three setup steps must run in that order, because the adapter needs
 * both the bound list and the loaded data. The action bar home icon acts like the back key.
 */
package com.cylefen.gtav.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.adapter.AchievementAdapter;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.util.DatabaseOpener;

import java.util.ArrayList;

public class AchievementsFragment extends Fragment {
	private View view;
	private GameDatabase dataStore;
	private ListView listView;
	private ArrayList achievements;

	
	public static AchievementsFragment newInstance(Bundle b) {
		AchievementsFragment f = new AchievementsFragment();
		f.setArguments(b);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_achievements, container, false);
		setHasOptionsMenu(true);

		((Main) getActivity()).setSectionTitle(getActivity().getString(R.string.spl_achievements));
		
		bindListView();
		loadAchievements();
		setupAdapter();

		return view;
	}

	private void bindListView() {
		listView = (ListView) view.findViewById(R.id.listView);
	}
	
	private void setupAdapter() {
		AchievementAdapter adapter = new AchievementAdapter(getActivity(), R.layout.row_achievement, R.id.tvTitle, achievements);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
	}
	
	private void loadAchievements() {
		// The database is opened for this one read and closed right after; the returned list stays
		// in the field for the adapter.
		dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);
		this.achievements = dataStore.getAchievements();
		dataStore.close();
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Handle the action bar back icon just like the back key
			case android.R.id.home:
				getActivity().onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
