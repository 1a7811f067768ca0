// Stand-in for the YouTube player library's player interface: only the calls the app makes.
package com.google.android.youtube.player;

public interface YouTubePlayer {
	/** Cues the video. */
	void a(String videoId);

	/** Loads the video at the given start second. */
	void a(String videoId, int startSeconds);

	/** Seeks to the given second. */
	void a(int seconds);

	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}
}
