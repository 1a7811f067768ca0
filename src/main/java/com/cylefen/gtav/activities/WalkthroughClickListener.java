/*
 * Opens the Walkthrough activity from MissionDetails and passes the mission's walkthrough URL and
 * name as the "url" and "name" extras.
 */
package com.cylefen.gtav.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.cylefen.gtav.R;

class WalkthroughClickListener implements View.OnClickListener {

    final MissionDetails missionDetails;
    WalkthroughClickListener(MissionDetails missionDetails) {
        this.missionDetails = missionDetails;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(missionDetails, Walkthrough.class);
        intent.putExtra("url", missionDetails.walkthroughUrl);
        intent.putExtra("name", missionDetails.missionName);
        // ActivityOptions.makeCustomAnimation and startActivity with an options Bundle exist only
        // from API 16 (Jelly Bean), so older devices start the activity with the default
        // transition instead of the slide-in-left animation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(missionDetails, R.anim.slide_in_left, R.anim.slide_out_left);
            missionDetails.startActivity(intent, options.toBundle());
        } else {
            missionDetails.startActivity(intent);
        }
    }
}
