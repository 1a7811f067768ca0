package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;

class MissionCheckClickListener implements View.OnClickListener
{
	private final int position;
	final MissionAdapter adapter;
    MissionCheckClickListener(MissionAdapter sn, int position)
    {
    	this.adapter = sn;
        this.position = position;
    }
	
	public void onClick(View v) {
		com.cylefen.gtav.util.Logger.log("Change called before: "+((com.cylefen.gtav.model.Mission)adapter.items.get(position)).getState());
		// Toggles from the model state, not the checkbox: 0 becomes 1, anything else becomes 0.
		// Main stores the new state before the model changes.
		if(((com.cylefen.gtav.model.Mission)adapter.items.get(position)).getState() == 0){
			((Main)adapter.context).setMissionState(((com.cylefen.gtav.model.Mission)adapter.items.get(position)).getId(), 1);
			((com.cylefen.gtav.model.Mission)adapter.items.get(position)).setState(1);
		}else{
			((Main)adapter.context).setMissionState(((com.cylefen.gtav.model.Mission)adapter.items.get(position)).getId(), 0);
			((com.cylefen.gtav.model.Mission)adapter.items.get(position)).setState(0);
		}
	}
}
