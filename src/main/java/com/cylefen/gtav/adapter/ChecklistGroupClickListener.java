/*
 * Forwards a tap on a checklist child's picture to the adapter's ChecklistListener, passing the
 * child's one-based picture number.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

class ChecklistGroupClickListener implements View.OnClickListener {

	private final int childIndex;
	final ChecklistExpandableAdapter adapter;
    ChecklistGroupClickListener(ChecklistExpandableAdapter adapter, int childIndex)
    {
    	this.adapter = adapter;
        this.childIndex = childIndex;
    }
	
	public void onClick(View v) {
		adapter.listener.showPicture(childIndex+1);
	}
}
