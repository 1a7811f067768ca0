// Stand-in for the ads library's ad view: a plain empty View that shows no ad and reaches no
// network. It only records that a request was made (isLoaded) and that it was destroyed.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class h extends View {
	private boolean loaded;
	private boolean destroyed;

	public h(Activity activity, g size, String unitId) {
		super(activity);
	}

	/** Loads an ad: here it only records the request. */
	public void a(d_2 request) {
		if (!destroyed) {
			loaded = true;
		}
	}

	/** Destroys the ad view. */
	public void a() {
		destroyed = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
