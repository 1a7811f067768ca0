/*
 * Chrome client for the Walkthrough activity's web view that keeps a reference to the activity and
 * ignores page-load progress updates.
 */
package com.cylefen.gtav.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WalkthroughChromeClient extends WebChromeClient {

    final Walkthrough walkthrough;
    WalkthroughChromeClient(Walkthrough walkthrough) {
        this.walkthrough = walkthrough;
    }



    @Override
    public void onProgressChanged(WebView view, int progress) {

    }
}
