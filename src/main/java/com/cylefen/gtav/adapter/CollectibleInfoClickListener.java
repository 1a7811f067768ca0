/*
 * Asks the CollectibleListener to show the picture of the collectible at the captured position,
 * identified by its name.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.model.Collectible;

class CollectibleInfoClickListener implements View.OnClickListener
{
	private final int position;
	final CollectibleAdapter adapter;
    CollectibleInfoClickListener(CollectibleAdapter adapter, int position)
    {
    	this.adapter = adapter;
        this.position = position;
    }
	
	public void onClick(View v) {
		adapter.listener.showPicture(((Collectible)adapter.items.get(position)).getName());
	}
}
