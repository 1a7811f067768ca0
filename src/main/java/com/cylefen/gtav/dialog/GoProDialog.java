/*
 * Upsell dialog fragment: newInstance stores title and message string resource ids in the fragment
 * arguments, and onCreateDialog reads them back to build an alert. Its positive button opens the
 * GoPro activity through GoProClickListener, and its negative button has no listener, so it only
 * dismisses.
 */
package com.cylefen.gtav.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.cylefen.gtav.R;

public class GoProDialog extends DialogFragment {

	
	/**
	 * Returns a different, newly built fragment and leaves the receiver unconfigured, so callers
	 * write new GoProDialog().newInstance(...).
	 */
	public GoProDialog newInstance(int title, int message) {
		GoProDialog f = new GoProDialog();
		Bundle args = new Bundle();
		args.putInt("title", title);
		args.putInt("message", message);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int title = getArguments().getInt("title");
		int message = getArguments().getInt("message");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(message);
		builder.setPositiveButton(getActivity().getString(R.string.go_pro_yes), new GoProClickListener(this));
		builder.setNegativeButton(getActivity().getString(R.string.go_pro_no), null);
		return builder.create();
	}
}
