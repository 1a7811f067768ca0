package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches an achievement row's views, kept in the row's tag.
 */
class AchievementViewHolder {
	public TextView titleView;
	public TextView descView;
	public TextView noteView;
	public TextView xboxView;
	public TextView psView;
	public CheckBox checkBox;
}
