/*
 * Alert dialog titled with the changelog string, whose body is inflated from the layout id passed
 * to newInstance; its single OK button has no listener and just closes the dialog.
 */
package com.cylefen.gtav.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cylefen.gtav.R;

public class LayoutDialog extends DialogFragment {

	
	public LayoutDialog newInstance(int layoutRes) {
		LayoutDialog f = new LayoutDialog();
		Bundle args = new Bundle();
		args.putInt("layout", layoutRes);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int layout = getArguments().getInt("layout");
		
		// Inflated with no parent because the builder attaches the view to the dialog itself.
		View v = LayoutInflater.from(getActivity()).inflate(layout, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.changelog)).setView(v);
		builder.setPositiveButton("OK", null);
		return builder.create();
	}
}
