/*
 * Shows one drawable, looked up by name at run time, inside an alert dialog whose body is a layout
 * the caller chooses; newInstance passes the layout id and drawable name through the fragment
 * arguments to onCreateDialog.
 */
package com.cylefen.gtav.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cylefen.gtav.R;

public class ImageDialog extends DialogFragment {

	
	public ImageDialog newInstance(int layout, String imageName) {
		ImageDialog f = new ImageDialog();
		Bundle args = new Bundle();
		args.putInt("layout", layout);
		args.putString("image", imageName);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int layout = getArguments().getInt("layout");
		String image = getArguments().getString("image");
		
		View v = LayoutInflater.from(getActivity()).inflate(layout, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(v);
		
		// The inflated layout must contain an ImageView with id imgView. getIdentifier turns a
		// name such as "l_5" into a drawable id and returns 0 when no drawable has that name.
		ImageView imgView = (ImageView) v.findViewById(R.id.imgView);
		imgView.setImageResource(getActivity().getResources().getIdentifier(image, "drawable", getActivity().getPackageName()));
		return builder.create();
	}
}
