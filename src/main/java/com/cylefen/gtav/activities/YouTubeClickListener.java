/*
 * Starts the YouTube activity from MissionDetails, passing the mission name as "name" and its
 * YouTube id as "url_yt", with no custom transition.
 */
package com.cylefen.gtav.activities;

import android.content.Intent;
import android.view.View;

class YouTubeClickListener implements View.OnClickListener {

    final MissionDetails missionDetails;
    YouTubeClickListener(MissionDetails missionDetails) {
        this.missionDetails = missionDetails;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(missionDetails, YouTube.class);
        intent.putExtra("name", missionDetails.missionName);
        intent.putExtra("url_yt", missionDetails.youtubeId);
        missionDetails.startActivity(intent);
    }
}
