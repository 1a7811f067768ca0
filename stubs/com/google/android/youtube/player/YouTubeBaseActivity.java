// Stand-in for the YouTube player library's base activity: a plain Activity, nothing added.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
