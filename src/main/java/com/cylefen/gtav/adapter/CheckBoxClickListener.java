/*
 * Handles clicks on one list row's checkbox. It reads the box's new state and saves it through the
 * adapter's context, cast to Main, with the row's collection and item name. It then mirrors the
 * state in the item as 1 or 0, changes the listener's progress by +1 or -1, and redraws the list
 * so the strike-through matches.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.util.Logger;

class CheckBoxClickListener implements View.OnClickListener {

	private final int position;
	final CollectibleAdapter2 adapter;
	private final ViewHolder holder;
	
	CheckBoxClickListener(CollectibleAdapter2 adapter, int pos, ViewHolder holder) {
		this.adapter = adapter;
		this.position = pos;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		Logger.debug(position + " clicked");
		if(holder.checkBox.isChecked()) {
			((Main) adapter.context).setCollectibleState(adapter.collection, 1, adapter.items.get(position).getName());
			adapter.items.get(position).setChecked(1);
			adapter.listener.addProgress(1);
		} else {
			((Main) adapter.context).setCollectibleState(adapter.collection, 0, adapter.items.get(position).getName());
			adapter.items.get(position).setChecked(0);
			adapter.listener.addProgress(-1);
		}
		// The redraw is needed because getView sets the title's strike-through from the item's
		// stored state.
		adapter.notifyDataSetChanged();
	}

}
