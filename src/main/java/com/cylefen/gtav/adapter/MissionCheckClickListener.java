/*
 * Flips a mission between states 0 and 1 on a checkbox click, saving the new state through Main
 * before updating the model.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.model.Mission;
import com.cylefen.gtav.util.Logger;

class MissionCheckClickListener implements View.OnClickListener
{
	private final int position;
	final MissionAdapter adapter;
    MissionCheckClickListener(MissionAdapter adapter, int position)
    {
    	this.adapter = adapter;
        this.position = position;
    }
	
	public void onClick(View v) {
		Logger.log("Change called before: "+((Mission)adapter.items.get(position)).getState());
		// The toggle follows the stored state, not the checkbox, so any nonzero state is treated
		// as done and reset to 0. No redraw is requested, since the checkbox already shows its own
		// toggle.
		if(((Mission)adapter.items.get(position)).getState() == 0){
			((Main)adapter.context).setMissionState(((Mission)adapter.items.get(position)).getId(), 1);
			((Mission)adapter.items.get(position)).setState(1);
		}else{
			((Main)adapter.context).setMissionState(((Mission)adapter.items.get(position)).getId(), 0);
			((Mission)adapter.items.get(position)).setState(0);
		}
	}
}
