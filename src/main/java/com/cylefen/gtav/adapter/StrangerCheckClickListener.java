/*
 * Toggles the stranger mission found at its stored group and child position when clicked: a zero
 * state becomes 1 and any other becomes 0, written to the database by id and then to the model.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.model.Stranger;

/**
 * Toggles a stranger mission from its model state and stores it through Main.
 */
class StrangerCheckClickListener implements View.OnClickListener {
	private final int groupPosition;
	private final int childPosition;
	final StrangerAdapter adapter;

	StrangerCheckClickListener(StrangerAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		Stranger stranger = adapter.getStranger(groupPosition, childPosition);
		int state = stranger.getState() == 0 ? 1 : 0;
		((Main) adapter.context).setStrangerState(stranger.getId(), state);
		stranger.setState(state);
	}
}
