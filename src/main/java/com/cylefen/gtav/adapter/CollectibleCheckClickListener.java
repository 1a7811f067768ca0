/*
 * Saves a collectible's new checked state when its checkbox is clicked and keeps the progress
 * count and the row's strike-through in step.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.model.Collectible;
import com.cylefen.gtav.util.Logger;

class CollectibleCheckClickListener implements View.OnClickListener
{
	private final int position;
	private final CollectibleViewHolder holder;
	final CollectibleAdapter adapter;
    CollectibleCheckClickListener(CollectibleAdapter adapter, int position, CollectibleViewHolder holder)
    {
    	this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
	
	public void onClick(View v) {
		Logger.log(position+" clicked");
		// A CheckBox toggles itself before click listeners run, so isChecked already reports the
		// state the user just chose.
		if(holder.checkBox.isChecked()){
			((Main)adapter.context).setCollectibleState(adapter.collectibleCategory, 1, ((Collectible)adapter.items.get(position)).getName());
			((Collectible)adapter.items.get(position)).setChecked(1);
			// Progress moves by one per click: +1 when checking and -1 when unchecking.
			adapter.listener.addProgress(1);
		}else{
			((Main)adapter.context).setCollectibleState(adapter.collectibleCategory, 0, ((Collectible)adapter.items.get(position)).getName());
			((Collectible)adapter.items.get(position)).setChecked(0);
			adapter.listener.addProgress(-1);
		}
		// Redraws the list so getView reapplies or removes the strike-through for the changed row.
		adapter.notifyDataSetChanged();
	}
}
