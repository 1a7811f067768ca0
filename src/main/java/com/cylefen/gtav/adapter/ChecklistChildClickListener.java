/*
 * Toggles one checklist item when its checkbox is clicked, flipping the model state between 0 and
 * 1 and reporting the new state with the item's id to the Main activity. The item is located
 * through the adapter's groups list using the group and child indices captured when the row was
 * bound. The decision reads the stored model state, not the checkbox, so any nonzero state counts
 * as checked and becomes 0. The adapter's context must be a Main instance for the cast to succeed.
 */
package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.model.ChecklistGroup2;
import com.cylefen.gtav.model.ChecklistItem;
import com.cylefen.gtav.util.Logger;

class ChecklistChildClickListener implements View.OnClickListener
{
	private final int groupIndex;
	private final int childIndex;
	final ChecklistExpandableAdapter adapter;
    ChecklistChildClickListener(ChecklistExpandableAdapter adapter, int groupIndex, int childIndex)
    {
    	this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
	
	public void onClick(View v) {
    	if(((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex)).getChildren().get(childIndex)).getState() == 0){ //if it is not checked
    		Logger.log("id: "+((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex) ).getChildren().get(childIndex)).getId());
    		((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex) ).getChildren().get(childIndex)).setState(1);
    		((Main)adapter.context).setChecklistItemState(((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex) ).getChildren().get(childIndex)).getId(), 1);
    	}else{ //else if it is checked
    		((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex) ).getChildren().get(childIndex)).setState(0);
    		Logger.log("id: "+((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex) ).getChildren().get(childIndex)).getId());
    		((Main)adapter.context).setChecklistItemState(((ChecklistItem)((ChecklistGroup2) adapter.groups.get(groupIndex) ).getChildren().get(childIndex)).getId(), 0);
    	}
	}
}
