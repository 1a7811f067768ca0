// Stand-in for the YouTube player library's player interface: only the calls the app makes.
package com.google.android.youtube.player;

public interface YouTubePlayer {
	/** Cues the video. */
	void cueVideo(String videoId);

	/** Loads the video, starting at the given time. */
	void loadVideo(String videoId, int timeMillis);

	/** Seeks to the given time. */
	void seekToMillis(int timeMillis);

	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}
}
