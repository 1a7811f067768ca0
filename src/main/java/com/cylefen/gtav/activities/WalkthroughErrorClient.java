/*
 * Web view client for the Walkthrough activity whose onReceivedError has an empty body, so load
 * errors get no extra handling here.
 */
package com.cylefen.gtav.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WalkthroughErrorClient extends WebViewClient {

    final Walkthrough walkthrough;
    WalkthroughErrorClient(Walkthrough walkthrough) {
        this.walkthrough = walkthrough;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
    }
}
