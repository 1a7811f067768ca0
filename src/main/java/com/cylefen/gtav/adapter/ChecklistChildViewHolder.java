/*
 * Caches the checkbox, title and picture image of one checklist child row, so a recycled row is
 * rebound without findViewById calls.
 */
package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ChecklistChildViewHolder {
	final ChecklistExpandableAdapter adapter;
    public TextView titleView;
    public CheckBox checkBox;
    public ImageView indicatorImage;
    
    ChecklistChildViewHolder(ChecklistExpandableAdapter adapter)
    {
    	this.adapter = adapter;
	}
}
