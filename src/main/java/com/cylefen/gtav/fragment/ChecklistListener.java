/*
 * Shows the "other collections" checklist as an expandable list. onCreateView inflates the layout
 * and sets the section title. It then shows a usage hint, binds the list, reads the collections
 * from the game database and attaches an adapter, passing this fragment to it. Database access is
 * short-lived: the connection is opened, queried once and closed inside loadData. Pictures are
 * gated by pro status. showPicture opens an image dialog for pro users and otherwise falls back to
 * the go-pro dialog.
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
import android.widget.ExpandableListView;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.adapter.ChecklistExpandableAdapter;
import com.cylefen.gtav.dialog.GoProDialog;
import com.cylefen.gtav.dialog.ImageDialog;
import com.cylefen.gtav.dialog.InfoDialog;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.util.DatabaseOpener;
import com.cylefen.gtav.util.billing.ProStatus;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class ChecklistListener extends Fragment {

	private Main activity;
	private GameDatabase dataStore;
	private View rootView;
	/**
	 * Untyped list returned by getOtherCollections; it is filled once in loadData and handed
	 * straight to the adapter.
	 */
	private ArrayList items;
	private ExpandableListView mapList;

	public static ChecklistListener newInstance(Bundle args) {
		ChecklistListener fragment = new ChecklistListener();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_map_other, parent, false);
		setHasOptionsMenu(true);

		activity = (Main) getActivity();
		activity.setSectionTitle(getActivity().getString(R.string.spl_other_col));

		// Hints
		showHint();

		// Logic
		bindViews();
		// Order matters: setupAdapter reads both mapList and items, so bindViews and loadData must
		// run before it.
		loadData();
		setupAdapter();

		return rootView;
	}

	private void bindViews() {
		mapList = (ExpandableListView) rootView.findViewById(R.id.expLVMap);
	}

	private void loadData() {

		// Passing the current field lets a database object created on an earlier run be reopened
		// rather than rebuilt; it is closed again right after the query.
		dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);

		items = dataStore.getOtherCollections();

		dataStore.close();
	}

	private void setupAdapter() {
		ChecklistExpandableAdapter adapter = new ChecklistExpandableAdapter(getActivity(), items, this);
		mapList.setAdapter(adapter);
	}

	private void showHint() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The hint appears only while the stored count is below 3: stored values 0, 1 and 2 show
		// it and bump the count, after which it stays at 3 and the hint stops.
		if (pref.getInt("fm_collectibles", 0) < 3) {
			Crouton.makeText(getActivity(), getActivity().getString(R.string.hint_collectbiles), Style.INFO).show();
			pref.edit().putInt("fm_collectibles", pref.getInt("fm_collectibles", 0) + 1).commit();
		}
	}

	public void showPicture(int id) {
		// The image dialog's key is "e_" followed by the id, so id 12 opens picture e_12.
		if (ProStatus.getInstance(getActivity()).isPro()) {
			// Picture
			new ImageDialog().newInstance(R.layout.dialog_picture, "e_" + id).show(getActivity().getFragmentManager(), "dialog_picture");
		} else {
			showProDialog();
		}
	}

	public void showProDialog() {
		new GoProDialog().newInstance(R.string.go_pro_pictures_title, R.string.go_pro_pictures_message).show(getFragmentManager(), "dialog_pro");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates through the activity's menu inflater rather than the one passed in.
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
			new InfoDialog().newInstance(R.string.info_other).show(getFragmentManager(), "dialog_info");
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
