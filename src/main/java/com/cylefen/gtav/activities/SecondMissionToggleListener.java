/*
 * Saves the checked state of the mission's second task (tasks index 1) as 1 or 0 through
 * MissionDetails.saveProgress, then has MissionDetails refresh its completion medal.
 */
package com.cylefen.gtav.activities;

import android.widget.CompoundButton;

class SecondMissionToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MissionDetails missionDetails;
    SecondMissionToggleListener(MissionDetails missionDetails) {
        this.missionDetails = missionDetails;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(!isChecked) {
            missionDetails.saveProgress(missionDetails.tasks.get(1).getId(), 0);
        } else {
            missionDetails.saveProgress(missionDetails.tasks.get(1).getId(), 1);
        }
        // Runs on both branches, so the medal is refreshed whether the task was checked or
        // unchecked.
        missionDetails.updateCompletionMedal();
    }
}
