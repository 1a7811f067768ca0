/*
 * Saves the checked state of the mission's third task (tasks index 2) as 1 or 0 through
 * MissionDetails.saveProgress, then has MissionDetails refresh its completion medal.
 */
package com.cylefen.gtav.activities;

import android.widget.CompoundButton;

class ThirdMissionToggleListener implements CompoundButton.OnCheckedChangeListener {

    final MissionDetails missionDetails;
    ThirdMissionToggleListener(MissionDetails missionDetails) {
        this.missionDetails = missionDetails;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(!isChecked) {
            missionDetails.saveProgress(missionDetails.tasks.get(2).getId(), 0);
        } else {
            missionDetails.saveProgress(missionDetails.tasks.get(2).getId(), 1);
        }
        // Runs on both branches, so the medal is refreshed whether the task was checked or
        // unchecked.
        missionDetails.updateCompletionMedal();
    }
}
