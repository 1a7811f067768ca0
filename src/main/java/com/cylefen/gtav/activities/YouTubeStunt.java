/*
 * Plays a fixed video from an offset chosen by a stunt jump number. The "sj_no" extra gives the
 * number. loadStuntInfo reads the offset from an int array at the number minus one and builds the
 * title by appending the number to a string. Once the player is ready it loads the video at that
 * offset, and the play-again menu item seeks back to the same offset.
 */
package com.cylefen.gtav.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cylefen.gtav.R;
import com.cylefen.gtav.util.Logger;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeStunt extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	private YouTubePlayerView playerView;
	/**
	 * stuntNumber is one-based and stays 1 when the intent has no extras. Both player calls treat
	 * startSeconds as milliseconds.
	 */
	private int stuntNumber = 1, startSeconds;
	private String videoId = "YWzBHdXeIq0", title ;
	/**
	 * This is kept from the initialization callback so that play-again can seek. It stays null
	 * until then, which the menu handler checks.
	 */
	private YouTubePlayer player;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_stunt);
		readIntentExtras();
		// This must follow readIntentExtras and precede setupActionBar, which shows the title
		// built here.
		loadStuntInfo();
		setupActionBar();
		initPlayer();		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_yt_stunt, menu);
		MenuItem playAgain = menu.findItem(R.id.menu_play_again);
		// Play-again uses a custom action view, so it gets its own click listener, because taps on
		// an action view do not go through onOptionsItemSelected.
		playAgain.getActionView().setOnClickListener(new YouTubeStuntMenuClickListener(this, playAgain));
		return true;
	}

	private void loadStuntInfo() {
		// For example, stunt 3 reads index 2.
		startSeconds = getResources().getIntArray(R.array.stunt_jump_urls)[stuntNumber-1];
		// For example, stunt 5 appends "5" to the title string.
		title = getResources().getString(R.string.stunt_jump_title) + String.valueOf(stuntNumber);
	}
	
	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		if(extras==null) {
			onBackPressed();
		} else {
			stuntNumber = extras.getInt("sj_no");		
		}
	}

	private void initPlayer() {
		playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayer);
		playerView.initialize("YOUR_YOUTUBE_API_KEY", this );
	}
	

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;
		if(!wasRestored) {
			// Playback starts at startSeconds, which loadVideo interprets as milliseconds.
			player.loadVideo(videoId, startSeconds);
		} else {
			Logger.debug("Wasnt restored");
		}
	}

	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(title);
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
				onBackPressed();
				break;
			case R.id.menu_play_again:
				// Seeks to the same offset, and does nothing while the player is not yet
				// initialized.
				if(player != null) player.seekToMillis(startSeconds);
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}	

}
