// Stand-in for the YouTube player library's view: an empty FrameLayout that plays nothing and
// reaches no network. initialize() at once reports success with a player that only keeps the
// last video id and seconds it was given (getPlayer() for tests).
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
		private int seconds;

		@Override
		public void a(String videoId) {
			this.videoId = videoId;
			this.seconds = 0;
		}

		@Override
		public void a(String videoId, int startSeconds) {
			this.videoId = videoId;
			this.seconds = startSeconds;
		}

		@Override
		public void a(int seconds) {
			this.seconds = seconds;
		}

		public String getVideoId() {
			return videoId;
		}

		public int getSeconds() {
			return seconds;
		}
	}
}
