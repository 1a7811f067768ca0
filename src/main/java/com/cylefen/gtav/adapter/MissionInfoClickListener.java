/*
 * Opens the details of the mission at the captured position through Main, passing its title key,
 * its id and the name "STORY" from MissionType.STORY.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.misc.MissionType;
import com.cylefen.gtav.model.Mission;

class MissionInfoClickListener implements View.OnClickListener
{
	private final int position;
	final MissionAdapter adapter;
    MissionInfoClickListener(MissionAdapter adapter, int position)
    {
    	this.adapter = adapter;
        this.position = position;
    }
	
	public void onClick(View v) {
		((Main)adapter.context).showMissionDetails(((Mission)adapter.items.get(position)).getTitleKey(), ((Mission)adapter.items.get(position)).getId(), MissionType.STORY.name());
	}
}
