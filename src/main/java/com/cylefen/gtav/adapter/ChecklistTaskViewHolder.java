package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a checklist task row's views, kept in the row's tag.
 */
class ChecklistTaskViewHolder {
	public TextView titleView;
	public CheckBox checkBox;
}
