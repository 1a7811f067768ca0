/*
 * Handles a tap on a row's picture by passing the item's name at this position to the listener's
 * openStuntVideo.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

class PictureClickListener implements View.OnClickListener {

	final CollectibleAdapter2 adapter;
	private final int position;
	
	PictureClickListener(CollectibleAdapter2 adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}
	
	@Override
	public void onClick(View view) {
		adapter.listener.openStuntVideo(adapter.items.get(position).getName());
	}

}
