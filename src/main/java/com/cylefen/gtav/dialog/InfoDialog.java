/*
 * Alert dialog with a fixed info title and a message from the string resource id that newInstance
 * stores in the arguments under "res" and onCreateDialog reads back.
 */
package com.cylefen.gtav.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.cylefen.gtav.R;

public class InfoDialog extends DialogFragment {

	
	public InfoDialog newInstance(int infoRes) {
		InfoDialog f = new InfoDialog();
		Bundle args = new Bundle();
		args.putInt("res", infoRes);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int infoRes = getArguments().getInt("res");
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.info_btn)).setMessage(getString(infoRes));
		return builder.create();
	}
}
