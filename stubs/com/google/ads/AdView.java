// Stand-in for the ads library's ad view: a plain empty View that shows no ad and reaches no
// network. It only records that a request was made (isLoaded) and that it was destroyed.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private boolean loaded;
	private boolean destroyed;

	public AdView(Activity activity, AdSize size, String unitId) {
		super(activity);
	}

	/** Loads an ad: here it only records the request. */
	public void loadAd(AdRequest request) {
		if (!destroyed) {
			loaded = true;
		}
	}

	/** Destroys the ad view. */
	public void destroy() {
		destroyed = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
