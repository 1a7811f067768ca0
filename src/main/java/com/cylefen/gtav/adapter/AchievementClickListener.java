/*
 * Flips an achievement's checked flag, with 0 becoming 1 and any other value becoming 0, then
 * stores it by number before updating the model.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.model.Achievement;

/**
 * Toggles an achievement from its model state and stores it through Main.
 */
class AchievementClickListener implements View.OnClickListener {
	private final Achievement achievement;
	final AchievementAdapter adapter;

	AchievementClickListener(AchievementAdapter adapter, Achievement achievement) {
		this.adapter = adapter;
		this.achievement = achievement;
	}

	public void onClick(View v) {
		int state = achievement.getChecked() == 0 ? 1 : 0;
		((Main) adapter.context).setAchievementState(achievement.getNumber(), state);
		// Updating the model keeps the next bind and the next click in step with the stored value.
		achievement.setChecked(state);
	}
}
