/*
 * Caches the title, icon and expand indicator of one checklist group row so recycled group views
 * rebind cheaply.
 */
package com.cylefen.gtav.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChecklistGroupViewHolder {
	final ChecklistExpandableAdapter adapter;
    public TextView titleView;
    public ImageView iconImage;
    public ImageView indicatorView;
    
    ChecklistGroupViewHolder(ChecklistExpandableAdapter adapter)
    {
    	this.adapter = adapter;
	}
}
