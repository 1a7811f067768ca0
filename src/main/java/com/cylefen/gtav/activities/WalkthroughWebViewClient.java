/*
 * Tracks page loads in the Walkthrough activity's web view through its shared pageLoaded and
 * redirecting flags, so the progress indicator is hidden only after the last page of a redirect
 * chain finishes.
 */
package com.cylefen.gtav.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylefen.gtav.util.Logger;

class WalkthroughWebViewClient extends WebViewClient {

    final Walkthrough walkthrough;
    WalkthroughWebViewClient(Walkthrough walkthrough) {
        this.walkthrough = walkthrough;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // A new URL before the current page finished counts as a redirect
        if(!walkthrough.pageLoaded) {
            walkthrough.redirecting = true;
        }
        walkthrough.pageLoaded = false;
        // Every requested URL is loaded in this same view, and returning true tells the WebView
        // the app has handled it.
        view.loadUrl(url);
        return true;

    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        walkthrough.pageLoaded = false;
    }

    @Override
    public void onPageFinished(WebView view, String url){
        Logger.log("In Method");
        // Example: a link that redirects before finishing sets redirecting, so the first
        // onPageFinished skips this, clears redirecting and keeps the indicator; the next finish
        // sets pageLoaded and hides it.
        if(!walkthrough.redirecting) {
            walkthrough.pageLoaded = true;
        }
        // Hide the progress indicator only once the final page has loaded
        if(walkthrough.pageLoaded && !walkthrough.redirecting) {
            Logger.log("In Method - Setting false");
            walkthrough.setProgressBarIndeterminateVisibility(false);
        } else {
            walkthrough.redirecting = false;
        }

    }
}
