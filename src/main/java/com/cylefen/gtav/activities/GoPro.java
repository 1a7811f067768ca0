/*
 * Sells a one-time upgrade with the SKU "iab_pro" and shows whether the user already owns it.
 * onCreate binds the purchase and restore buttons, creates a BillingHelper and starts its setup,
 * then disables both buttons if ProStatus already reports pro. The click listeners call back into
 * startPurchase or initBillingHelper. When a purchase succeeds, PurchaseListener stores the status
 * and calls refreshProState. onDestroy disposes the helper and clears it.
 */
package com.cylefen.gtav.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import com.cylefen.gtav.R;
import com.cylefen.gtav.util.billing.BillingHelper;
import com.cylefen.gtav.util.billing.InventoryQueryListener;
import com.cylefen.gtav.util.billing.NetworkUtil;
import com.cylefen.gtav.util.billing.ProStatus;
import com.cylefen.gtav.util.billing.PurchaseFinishedListener;

public class GoPro extends Activity {

	private Button purchaseButton;
	private Button restoreButton;
	BillingHelper billingHelper;
	// The license key is stored in two parts and joined in initBillingHelper()
	private String publicKeySuffix = "YOUR_LICENSE_KEY_END";
	private String publicKeyBody = "YOUR_LICENSE_KEY_BODY";
	
	InventoryQueryListener inventoryListener = new InventoryListener(this);
	/**
	 * Receives the result of the purchase flow started in startPurchase, which records pro status
	 * and refreshes the buttons.
	 */
	PurchaseFinishedListener purchaseListener = new PurchaseListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.go_pro);
		findViews();
		initBillingHelper();
		setupClickListeners();
		setupActionBar();
		// This reads only the locally stored ProStatus and does not wait for the billing setup
		// started above.
		refreshProState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The action bar's Up button is handled exactly like Back.
		switch(item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * This only ever disables the buttons. When ProStatus is pro, both buttons are disabled and
	 * the purchase button shows the thanks text. When the user is not pro, nothing is changed, so
	 * a button is never re-enabled here.
	 */
	void refreshProState() {
		if(ProStatus.getInstance(this).isPro()) {
			restoreButton.setEnabled(false);
			purchaseButton.setText(getString(R.string.go_pro_btn_thanks));
			purchaseButton.setEnabled(false);
		}
	}

	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.ab_go_pro_title));
	}

	private void findViews() {
		purchaseButton = (Button) findViewById(R.id.btnPurchase);
		restoreButton = (Button) findViewById(R.id.btnRestore);
	}
	
	private void setupClickListeners() {
		purchaseButton.setOnClickListener(new PurchaseClickListener(this));
		restoreButton.setOnClickListener(new RestoreClickListener(this));
	}

	void startPurchase() {
		// When offline, only an error dialog is shown and no billing call is made.
		if(NetworkUtil.isOnline(this)==false) {
			showDialog(getString(R.string.go_pro_internet), getString(R.string.go_pro_error));
		} else {
			// Any pending asynchronous operation on the helper is ended before a new purchase flow
			// is launched.
			if(billingHelper!=null) billingHelper.endAsyncOperation();
        
    		billingHelper.launchPurchase(this, "iab_pro", 10001, purchaseListener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(billingHelper!=null) {
			billingHelper.dispose();
		}
		// The helper is cleared after dispose so that the null checks elsewhere skip it.
		billingHelper = null;
	}

	/**
	 * The key is joined body first, then suffix. This runs from onCreate and again from the
	 * restore button, and each call assigns a new helper and starts its setup.
	 */
	void initBillingHelper() {
		billingHelper = new BillingHelper(this, publicKeyBody+publicKeySuffix);
		billingHelper.setDebugLogging(false);
		billingHelper.startSetup(new InventoryRefresher(this));
	}

	/**
	 * The message comes first and the title second. The OK button has no listener, so it only
	 * dismisses the dialog.
	 */
	void showDialog(String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        builder.setTitle(title);
        builder.create().show();
	}

}
