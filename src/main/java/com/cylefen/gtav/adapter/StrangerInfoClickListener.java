/*
 * Resolves the stranger at its stored group and child position at click time, so a recycled row
 * opens the mission now at that position; Main sends the title key, id and type to MissionDetails
 * as intent extras.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.misc.MissionType;
import com.cylefen.gtav.model.Stranger;

/**
 * Opens the details of a stranger mission, passing MissionType.STRANGER by name.
 */
class StrangerInfoClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;
	final StrangerAdapter adapter;

	StrangerInfoClickListener(StrangerAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		Stranger stranger = adapter.getStranger(groupPosition, childPosition);
		((Main) adapter.context).showMissionDetails(stranger.getTitleKey(), stranger.getId(), MissionType.STRANGER.name());
	}
}
