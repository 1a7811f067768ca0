/*
 * Holds one row's checkbox, title and picture views. It is stored in the row's tag so that getView
 * skips the findViewById lookups when a row is reused.
 */
package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final CollectibleAdapter2 adapter;
	public CheckBox checkBox;
	public TextView title;
	public ImageView picture;
	
	ViewHolder(CollectibleAdapter2 adapter) {
		this.adapter = adapter;
	}
}
