/*
 * Feeds page-load events into the owning InteractiveMapFragment by reading and writing its
 * showLoader and hasError fields, which act as shared state across the callbacks. When a page
 * finishes with no error flagged, it hides the activity's indeterminate progress indicator. Each
 * loaded resource also triggers injected script that removes the page element with id ad-holder.
 */
package com.cylefen.gtav.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylefen.gtav.util.Logger;

class AdBlockWebViewClient extends WebViewClient {

	final InteractiveMapFragment owner;

	AdBlockWebViewClient(InteractiveMapFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A new URL request that arrives while showLoader is still false marks an error, so the
		// next onPageFinished clears hasError instead of hiding the progress indicator.
		if (!owner.showLoader)
			owner.hasError = true;
		owner.showLoader = false;
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		owner.showLoader = false;

		Logger.debug("onPageStarted Called");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("In Method");
		if (!owner.hasError)
			owner.showLoader = true;

		if (owner.showLoader && !owner.hasError) {
			Logger.debug("In Method - Setting false");
			owner.getActivity().setProgressBarIndeterminateVisibility(false);
		} else {
			owner.hasError = false;
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// Remove the ad container from the loaded page
		view.loadUrl("javascript:(function() { " + "(elem = document.getElementById('ad-holder')).parentNode.removeChild(elem); })()");
	}

}
