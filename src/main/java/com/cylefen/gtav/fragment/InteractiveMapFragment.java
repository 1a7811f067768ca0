/*
 * Interactive map screen: a WebView with JavaScript enabled loads a fixed web map through
 * AdBlockWebViewClient, and for users who are not Pro a banner ad is added to a layout container.
 * onCreateView binds the views before it configures and loads the web view, and onDestroy releases
 * both the web view and any ad view. The info menu item opens an InfoDialog with the interactive
 * map text.
 */
package com.cylefen.gtav.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.dialog.InfoDialog;
import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.util.billing.ProStatus;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class InteractiveMapFragment extends Fragment {
	private View view;
	private WebView webView;

	boolean showLoader = true;
	boolean hasError = false;
	private String mapUrl;

	private AdView adView;
	private LinearLayout adContainer;

	public static InteractiveMapFragment newInstance(Bundle b) {
		InteractiveMapFragment f = new InteractiveMapFragment();
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_map_interactive, container,
				false);

		((Main) getActivity()).setSectionTitle(getActivity().getString(R.string.spl_interactive_map));
		setHasOptionsMenu(true);

		getActivity().setProgressBarIndeterminateVisibility(true);

		mapUrl = "http://gta-5-map.com/";

		bindViews();
		setupWebView();
		loadMap();
		// The load is issued before the check, so with no network the request is still made, but
		// the web view is then hidden.
		checkNetwork();
		loadAd();

		return view;
	}

	private void loadAd() {
		// For Pro users adView is never created.
		if (ProStatus.getInstance(getActivity()).isPro() == false) {
			Logger.debug("No Pro User - load ad");
			
			// The banner is created in code and added to the linLayoutAd container before the
			// request is sent.
			adView = new AdView(this.getActivity(), AdSize.BANNER,
					"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			
			adContainer.addView(adView);
			adView.loadAd(new AdRequest());
		}
	}

	@Override
	public void onDestroy() {
		// Releases the ad view and the map's web view before the fragment is torn down. The ad view
		// is skipped when no ad was created.
		if (adView != null) {
			adView.destroy();
		}
		webView.destroy();

		super.onDestroy();
	}

	private void setupWebView() {
		// JavaScript is switched on for the web map page, and the custom client receives this
		// fragment.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AdBlockWebViewClient(this));
	}

	private void checkNetwork() {
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network; both that case and a
		// network that is neither connected nor connecting hide the web view.
		if (info == null || !info.isConnectedOrConnecting()) {
			webView.setVisibility(View.GONE);
		}
	}

	private void loadMap() {
		webView.loadUrl(mapUrl);
	}

	private void bindViews() {
		webView = (WebView) view.findViewById(R.id.webView);
		adContainer = (LinearLayout) view.findViewById(R.id.linLayoutAd);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Handle the action bar back icon just like the back key
		case android.R.id.home:
			getActivity().onBackPressed();
			break;
		case R.id.menu_info:
			InfoDialog info = new InfoDialog();
			info.newInstance(R.string.info_interactive_map).show(getFragmentManager(), "dialog_info");
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getMenuInflater().inflate(R.menu.menu_info, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
}
