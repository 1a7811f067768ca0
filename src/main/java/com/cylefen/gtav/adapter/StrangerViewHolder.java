package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a stranger mission row's views, kept in the row's tag.
 */
class StrangerViewHolder {
	public TextView titleView;
	public TextView moreView;
	public CheckBox checkBox;
}
