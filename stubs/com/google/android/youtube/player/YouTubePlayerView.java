// Stand-in for the YouTube player library's view: an empty FrameLayout that plays nothing and
// reaches no network. initialize() at once reports success with a player that only keeps the
// last video id and time it was given (getPlayer() for tests).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
	private final Player player = new Player();

	public YouTubePlayerView(Context context) {
		super(context);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, player, false);
	}

	public Player getPlayer() {
		return player;
	}

	/** The player handed out by initialize; it plays nothing, it only records the calls. */
	public static class Player implements YouTubePlayer {
		private String videoId;
		private int timeMillis;

		@Override
		public void cueVideo(String videoId) {
			this.videoId = videoId;
			this.timeMillis = 0;
		}

		@Override
		public void loadVideo(String videoId, int timeMillis) {
			this.videoId = videoId;
			this.timeMillis = timeMillis;
		}

		@Override
		public void seekToMillis(int timeMillis) {
			this.timeMillis = timeMillis;
		}

		public String getVideoId() {
			return videoId;
		}

		public int getTimeMillis() {
			return timeMillis;
		}
	}
}
