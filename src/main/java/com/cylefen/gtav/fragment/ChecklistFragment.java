/*
 * Checklist screen: onCreateView sets the section title on the hosting Main activity, binds the
 * expandable list, reads the checklist items from the game database and attaches a
 * ChecklistAdapter. The list must be bound and the data loaded before setupList runs, since it
 * uses both. The action bar home icon acts like the back key.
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
import com.cylefen.gtav.adapter.ChecklistAdapter;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.util.DatabaseOpener;

import java.util.ArrayList;

public class ChecklistFragment extends Fragment {
	private View view;
	private GameDatabase dataStore;
	private ExpandableListView expandableList;
	private ArrayList checklistItems;
	private Main mainActivity;
	
	
	public static ChecklistFragment newInstance(Bundle b) {
		ChecklistFragment f = new ChecklistFragment();
		f.setArguments(b);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_checklist, container, false);
		setHasOptionsMenu(true);
		
		mainActivity = (Main) getActivity();
		mainActivity.setSectionTitle(getActivity().getString(R.string.spl_checklist));
		
		bindList();
		loadData();
		setupList();

		return view;
	}
	
	private void bindList() {
		expandableList = (ExpandableListView) view.findViewById(R.id.expListView);
	}
	
	private void loadData() {
		// The database is opened only for this read and closed at once; the items stay in memory
		// for the adapter.
		dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);
		this.checklistItems = dataStore.getChecklist();
		dataStore.close();
		
	}

	private void setupList() {
		ChecklistAdapter adapter = new ChecklistAdapter(getActivity(), checklistItems);
		expandableList.setAdapter(adapter);
		// Opens the first five groups (positions 0 to 4), so their rows show without a tap.
		expandableList.expandGroup(0);
		expandableList.expandGroup(1);
		expandableList.expandGroup(2);
		expandableList.expandGroup(3);
		expandableList.expandGroup(4);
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
