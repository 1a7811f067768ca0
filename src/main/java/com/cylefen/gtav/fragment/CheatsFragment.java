/*
 * Browses cheat codes: cheats for one category are read from the game database and shown in a grid
 * through a ButtonHintAdapter, which is told whether to show Xbox or PlayStation button hints. The
 * action bar drop-down of categories drives loadCategory through CheatsNavigationListener. The two
 * platform menu items flip isXbox and rebuild the adapter over the current list. Category 0 with
 * Xbox hints is shown first, and the first three visits also show hint toasts.
 */
package com.cylefen.gtav.fragment;

import android.app.ActionBar;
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
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.adapter.ButtonHintAdapter;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.util.DatabaseOpener;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class CheatsFragment extends Fragment {
    private View view;
    private GameDatabase dataStore;
    private GridView gridView;
    private ArrayList cheats = new ArrayList();
    /**
     * The platform choice is kept across category changes, so loadCategory reuses it when it
     * rebuilds the grid.
     */
    private boolean isXbox = true;
    private ActionBar actionBar;

    private static final Configuration imageOptions = new Configuration.Builder().setDuration(
	    Configuration.DURATION_INFINITE).build();

    public static CheatsFragment newInstance(Bundle b) {
	CheatsFragment f = new CheatsFragment();
	f.setArguments(b);
	return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	view = inflater.inflate(R.layout.fragment_cheats, container, false);
	setHasOptionsMenu(true);

	((Main) getActivity())
		.setSectionTitle(getActivity().getString(R.string.spl_cheats));

	showHints();

	setupActionBar();

	bindGridView();
	// gridView must already be bound here, since loadCategory ends in showCheats, which sets the
	// grid's adapter.
	loadCategory(0);

	return view;
    }

    void loadCategory(int cat) {
	// Opens the database for a single read and closes it before the grid is rebuilt; the cheats
	// list stays in the field for later platform switches.
	dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);

	cheats = dataStore.getCheats(cat);

	dataStore.close();

	showCheats(isXbox);
    }

    /**
     * Package-visible so CheatsNavigationListener can notify it after a category change; every
     * showCheats call replaces it with a fresh adapter.
     */
    ButtonHintAdapter cheatsAdapter;
    void showCheats(boolean isXbox) {
	cheatsAdapter = new ButtonHintAdapter(getActivity(),
		R.layout.row_cheats, R.id.tvTitle, cheats, isXbox);
	gridView.setAdapter(cheatsAdapter);
    }

    private void bindGridView() {
	gridView = (GridView) view.findViewById(R.id.gridViewCheats);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	getActivity().getMenuInflater().inflate(R.menu.menu_cheats, menu);
	super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	// Handle the action bar back icon just like the back key
	case android.R.id.home:
	    getActivity().onBackPressed();
	    break;
	case R.id.menu_btn_xbox:
	    isXbox = true;
	    showCheats(isXbox);
	    break;
	case R.id.menu_btn_ps:
	    isXbox = false;
	    showCheats(isXbox);
	    break;
	}
	return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
	// setup ActionBar
	actionBar = getActivity().getActionBar();
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setDisplayShowTitleEnabled(false);

	// create adapter for ActionBar navigation
	ArrayAdapter adapter = new ArrayAdapter(getActivity(),
		R.layout.simple_spinner_item_light,
		getResources().getStringArray(R.array.cheat_categories));
	adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_light);

	// List navigation mode shows the category array as a drop-down in place of the title, which is
	// hidden above.
	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	actionBar.setListNavigationCallbacks(adapter,
		new CheatsNavigationListener(this));

	setHasOptionsMenu(true);
    }

    private void showHints() {
	// show hints
	SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getActivity());
	// The counter under "fm_cheats" rises by one on each showing, so both hints appear on the
	// first three visits (counts 0, 1, 2) and never after that.
	if (prefs.getInt("fm_cheats", 0) < 3) {
	    Crouton
		    .makeText(getActivity(),
			    getActivity().getString(R.string.hint_cheats),
			    Style.ALERT).show();
	    Crouton
		    .makeText(getActivity(),
			    getActivity().getString(R.string.hint_cheats_spinner),
			    Style.INFO).show();

	    prefs.edit()
		    .putInt("fm_cheats", prefs.getInt("fm_cheats", 0) + 1)
		    .commit();
	}
    }
}
