/*
 * Caches the checkbox, name text and info image of one collectible row for reuse when the row is
 * recycled.
 */
package com.cylefen.gtav.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CollectibleViewHolder {
	final CollectibleAdapter adapter;
    public CheckBox checkBox;
    public TextView nameView;
	public ImageView imageView;
    
    CollectibleViewHolder(CollectibleAdapter adapter)
    {
    	this.adapter = adapter;
	}
}
