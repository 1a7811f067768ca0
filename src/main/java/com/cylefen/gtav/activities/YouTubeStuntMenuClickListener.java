/*
 * Lets a plain view click act as a menu selection by forwarding the MenuItem given at construction
 * to YouTubeStunt.onOptionsItemSelected.
 */
package com.cylefen.gtav.activities;

import android.view.MenuItem;
import android.view.View;

class YouTubeStuntMenuClickListener implements View.OnClickListener {

    final YouTubeStunt stunt;
    YouTubeStuntMenuClickListener(YouTubeStunt stunt, MenuItem item) {
        this.stunt = stunt;
        this.item = item;
    }
    private final MenuItem item;

    @Override
    public void onClick(View v) {
        stunt.onOptionsItemSelected(item);
    }
}
