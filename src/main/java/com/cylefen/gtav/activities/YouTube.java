/*
 * Plays one video with the YouTube player API. onCreate reads a video id and a title resource name
 * from the intent, sets the action bar title, then initializes the player view. When
 * initialization succeeds the video is cued, not played, unless the player was restored.
 * Initialization failure is ignored.
 */
package com.cylefen.gtav.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cylefen.gtav.R;
import com.cylefen.gtav.util.Logger;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	private YouTubePlayerView playerView;
	/**
	 * This is replaced by the "url_yt" extra whenever the intent has extras, and it becomes null
	 * if that key is absent.
	 */
	private String videoId = "uiBBx24eiOw";
	private String videoName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube);
		// The extras must be read before setupActionBar, which resolves videoName.
		readIntentExtras();
		setupActionBar();
		initPlayer();
	}
	
	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		if(extras==null) {
			onBackPressed();
		} else {
			videoId = extras.getString("url_yt");
			videoName = extras.getString("name");
		}
	}

	private void initPlayer() {
		playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayer);
		playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
	}
	
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// cueVideo loads the video without starting playback. A restored player keeps its restored
		// state, so nothing is cued.
		if(!wasRestored) {
			player.cueVideo(videoId);
		} else {
			Logger.debug("Wasnt restored");
		}
	}
	
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		// videoName is a string resource name resolved at runtime, not display text. A name with no
		// string, as when the intent had no extras, keeps the activity's title.
		int titleId = this.getResources().getIdentifier(videoName, "string", this.getPackageName());
		if(titleId != 0) {
			actionBar.setTitle(titleId);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()) {
			case android.R.id.home:
				// The action bar's Up button is handled exactly like Back.
				onBackPressed();
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}

}
