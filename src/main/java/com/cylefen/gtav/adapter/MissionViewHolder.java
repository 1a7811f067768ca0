/*
 * Caches the title, "more" view and checkbox of one mission row for rebinding recycled rows.
 */
package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class MissionViewHolder {
		final MissionAdapter adapter;
	    public TextView titleView;
        public TextView moreView;
	    public CheckBox checkBox;
	    
	    MissionViewHolder(MissionAdapter adapter)
	    {
	    	this.adapter = adapter;
		}
	}
