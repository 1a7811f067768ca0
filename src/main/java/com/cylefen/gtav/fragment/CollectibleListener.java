/*
 * Collectible map screen: the "whichOne" argument names a CollectibleCategory, which picks the map
 * image, section title, info text and picture-name prefix. The collectibles of that category are
 * loaded from the game database into a grid, with a progress bar counting how many are checked.
 * Stunt jumps use CollectibleAdapter2 and every other category uses CollectibleAdapter; both
 * receive this fragment, whose public addProgress, showPicture and openStuntVideo methods are the
 * hooks open to them. Enlarged pictures are shown only to Pro users, and everyone else gets the
 * go-Pro dialog.
 */
package com.cylefen.gtav.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.adapter.CollectibleAdapter;
import com.cylefen.gtav.adapter.CollectibleAdapter2;
import com.cylefen.gtav.activities.YouTubeStunt;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.dialog.GoProDialog;
import com.cylefen.gtav.dialog.ImageDialog;
import com.cylefen.gtav.dialog.InfoDialog;
import com.cylefen.gtav.model.Collectible;
import com.cylefen.gtav.util.DatabaseOpener;
import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.util.billing.ProStatus;
import com.cylefen.gtav.misc.CollectibleCategory;
import com.cylefen.gtav.views.TouchImageView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

/**
 * 
 * Collectible List Fragment
 *
 */
public class CollectibleListener extends Fragment {
	
	private View view;
	private TouchImageView mapImage;
	private GridView collectiblesGrid;
	private GameDatabase dataStore;

	private ProgressBar progressBar;
	private TextView progressText;
	
	/**
	 * Number of checked collectibles shown by the progress bar; updateProgress recounts it and
	 * addProgress adjusts it in steps.
	 */
	private int collectedCount = 0;
	
	private ArrayList collectibles;
	private CollectibleCategory mapType;
	private int infoStringRes;
	private Main mainActivity;

	private static final Configuration imageOptions = new Configuration.Builder().setDuration(
			Configuration.DURATION_INFINITE).build();
	
	/**
	 * Prepended to a collectible number to form its drawable name in showPicture; it stays empty
	 * unless setupMap picks a prefixed category.
	 */
	private String imagePrefix = "";
	/**
	 * Passed to CollectibleAdapter; setupMap sets it true only for the letter, spaceship and knife
	 * flight categories.
	 */
	private boolean prefixed = false;

	public static CollectibleListener newInstance(Bundle b) {
		CollectibleListener f = new CollectibleListener();
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_map, container, false);
		// The argument is turned into text and matched against the enum names; Enum.valueOf throws
		// IllegalArgumentException when none matches, and a missing argument fails with a
		// NullPointerException.
		mapType = CollectibleCategory.valueOf(getArguments().get("whichOne").toString());
		
		mainActivity = ((Main)getActivity());
		setHasOptionsMenu(true);

		showHintOnce();
		
		// Order matters: setupMap needs the bound image view and sets prefixed, which setupGrid
		// passes on, and both setupGrid and updateProgress need the loaded list.
		bindViews();
		setupMap();
		loadCollectibles();
		setupGrid();
		updateProgress();

		return view;
	}
	
	private void updateProgress() {

		// Recounts from scratch instead of trusting the running total: with 10 collectibles of
		// which 3 have checked value 1, the bar gets max 10 and progress 3, and the label reads
		// "3/10".
		collectedCount = 0;
		for (int x = 0; x < collectibles.size(); x++) {
			if (((Collectible)collectibles.get(x)).getChecked() == 1) {
				collectedCount++;
			}
		}
		
		progressBar.setMax(collectibles.size());
		progressBar.setProgress(collectedCount);
		
		progressText.setText(collectedCount + "/" + collectibles.size());

	}
	
	/**
	 * Adjusts the running count by i without recounting and leaves the bar maximum alone; from 3
	 * of 10, addProgress(1) shows "4/10" and addProgress(-1) shows "2/10".
	 */
	public void addProgress(int i) {
		collectedCount += i;
		progressBar.setProgress(collectedCount);
		progressText.setText(collectedCount + "/" + collectibles.size());
	}
	
	/**
	 * This sets up our image.
	 */
	private void setupMap() {
		Logger.debug("Set: " + mapType.name());
		// Each case sets the map drawable, the info text for the menu and the section title; only
		// the three prefixed cases change imagePrefix and prefixed from their initial values.
		switch (mapType) {

			// NUCLEAR MAP
			case NUCLEAR:
				mapImage.setImageResource(R.drawable.nuc_waste);
				infoStringRes = R.string.info_nuclear;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_nuclear_col));
				break;
				
			// LETTER MAP
			case LETTER:
				
				mapImage.setImageResource(R.drawable.letter_scraps);
				infoStringRes = R.string.info_scraps;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_letter_col));
				prefixed = true;
				imagePrefix = "l_";
				break;
			
			// SPACESHIP MAP
			case SPACESHIP:
				mapImage.setImageResource(R.drawable.spaceship_map);
				infoStringRes = R.string.info_spaceship;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_spaceship_col));
				prefixed = true;
				imagePrefix = "s_";
				break;
			
			// STUNTJUMPS MAP
			case STUNTJUMPS:
				mapImage.setImageResource(R.drawable.stunt_jumps);
				infoStringRes = R.string.info_stunt;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_stunt_col));
				break;
				
			// UTBF MAP
			case UTBF:
				mapImage.setImageResource(R.drawable.under_the_bridge);
				infoStringRes = R.string.info_utbf;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_utbf_col));
				break;
				
			// KNIFEFLIGHT MAP
			case KNIFEFLIGHT:
				mapImage.setImageResource(R.drawable.knife_flights);
				infoStringRes = R.string.info_knife;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_knife_col));
				prefixed = true;
				imagePrefix = "k_";
				break;
				
			// SUBMARINE MAP
			case SUBMARINE:
				mapImage.setImageResource(R.drawable.submarine_parts);
				infoStringRes = R.string.info_submarine;
				mainActivity.setSectionTitle(getActivity().getString(R.string.spl_submarine_col));
				break;
		}

	}

	/**
	 * Sets up our grid view
	 */
	private void setupGrid() {
		
		// stunt jump map
		if (mapType.compareTo(CollectibleCategory.STUNTJUMPS) == 0) {
			// Reached when compareTo gives 0, which means mapType is STUNTJUMPS itself; this
			// adapter uses its own row layout.
			CollectibleAdapter2 adapter = new CollectibleAdapter2(getActivity(),
					R.layout.row_stunt_jumps, R.id.tvCollectibles, collectibles, mapType, this, true);
			collectiblesGrid.setAdapter(adapter);
		} else { // other maps
			CollectibleAdapter adapter = new CollectibleAdapter(getActivity(), 
					R.layout.row_collectibles, R.id.tvCollectibles, collectibles, mapType, this, prefixed);
			collectiblesGrid.setAdapter(adapter);
		}

		
	}

	/**
	 * Loads the collectibles of this category from the database
	 */
	private void loadCollectibles() {
		// Opens the database for this one query and closes it at once; the list stays in memory
		// for the grid and the progress counts.
		dataStore = DatabaseOpener.openDatabase(getActivity(), dataStore);

		collectibles = dataStore.getCollectibles(mapType);

		dataStore.close();

	}

	/**
	 * Binds the views
	 */
	private void bindViews() {
		mapImage = (TouchImageView) view.findViewById(R.id.imgViewMap);
		collectiblesGrid = (GridView) view.findViewById(R.id.gridViewMap);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		progressText = (TextView) view.findViewById(R.id.progressText);
	}
	
	
	// HINTS
	private void showHintOnce() {
		// show hints
		SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getActivity());
			// The counter "fm_collectibles" grows by one per showing, so the hint appears on the
			// first three visits only.
			if (prefs.getInt("fm_collectibles", 0) < 3) {
			        Crouton
				.makeText(getActivity(),
				getActivity().getString(R.string.hint_collectbiles),
				Style.INFO)
				.show();
				prefs.edit()
				.putInt("fm_collectibles",
				prefs.getInt("fm_collectibles", 0) + 1)
				.commit();
			}
	}
	
	/**
	 * 
	 * Shows enlarged collectible image
	 * 
	 * @param imageNumber
	 */
	public void showPicture(int imageNumber) {
		// Example: in the letter category, imageNumber 5 gives the drawable name "l_5", which
		// ImageDialog resolves by name.
		if (ProStatus.getInstance(getActivity()).isPro()) {
			new ImageDialog().newInstance(R.layout.dialog_picture, imagePrefix + imageNumber).show(getActivity().getFragmentManager(), "dialog_picture");
		} else {
			showGoProDialog();
		}
	}
	
	/**
	 * 
	 * Shows dialog encouraging user to go Pro
	 * 
	 */
	public void showGoProDialog() {
		new GoProDialog().newInstance(R.string.go_pro_pictures_title, R.string.go_pro_pictures_message).show(getFragmentManager(), "dialog_pro");
	}

	/**
	 * FOR STUNTJUMPS ONLY Starts the video of a stunt jump
	 * 
	 * @param stuntNumber
	 */
	public void openStuntVideo(int stuntNumber) {
		// The stunt number travels to the YouTubeStunt activity as the extra "sj_no".
		Intent youTube = new Intent(getActivity(), YouTubeStunt.class);
		youTube.putExtra("sj_no", stuntNumber);
		startActivity(youTube);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getMenuInflater().inflate(R.menu.menu_info, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Handle the action bar back icon just like the back key
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		// The info text comes from infoStringRes, which setupMap sets for the current category.
		case R.id.menu_info:
			InfoDialog info = new InfoDialog();
			info.newInstance(infoStringRes).show(getFragmentManager(), "dialog_info");
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resource id 0 leaves the image view without a drawable, so the view no longer holds the
		// large map image once the fragment is gone.
		mapImage.setImageResource(0);
	}
}
