package com.cylefen.gtav.adapter;

import android.view.View;

class CollectibleInfoClickListener implements View.OnClickListener
{
	private final int position;
	final CollectibleAdapter adapter;
    CollectibleInfoClickListener(CollectibleAdapter sn, int position)
    {
    	this.adapter = sn;
        this.position = position;
    }
	
	/**
	 * The collectible is identified to the listener by name only.
	 */
	public void onClick(View v) {
		adapter.listener.showPicture(((com.cylefen.gtav.model.Collectible)adapter.items.get(position)).getName());
	}
}
