package com.cylefen.gtav.adapter;

import android.view.View;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.model.ChecklistTask;

/**
 * Toggles a checklist task from its model count and stores it through Main.
 */
class ChecklistTaskClickListener implements View.OnClickListener {
	private final ChecklistTask task;
	final ChecklistAdapter adapter;

	ChecklistTaskClickListener(ChecklistAdapter adapter, ChecklistTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	public void onClick(View v) {
		int state = task.getCount() == 0 ? 1 : 0;
		((Main) adapter.context).setChecklistTaskState(task.getId(), state);
		task.setCount(state);
	}
}
