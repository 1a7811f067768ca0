package com.cylefen.gtav.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import com.cylefen.gtav.R;

/**
 * Shows a mission's walkthrough page. The "url" and "name" extras come from
 * WalkthroughClickListener; the action bar shows progress until WalkthroughWebViewClient sees the
 * final page finish.
 */
public class Walkthrough extends Activity {

	boolean pageLoaded = false;
	boolean redirecting = false;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.walkthrough);

		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			onBackPressed();
			return;
		}

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		// The name is a string resource name, like the mission title in MissionDetails.
		actionBar.setTitle(getResources().getIdentifier(extras.getString("name"), "string", getPackageName()));

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WalkthroughChromeClient(this));
		webView.setWebViewClient(new WalkthroughWebViewClient(this));
		setProgressBarIndeterminateVisibility(true);
		webView.loadUrl(extras.getString("url"));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
