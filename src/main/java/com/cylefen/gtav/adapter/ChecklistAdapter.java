/*
 * Feeds an expandable list with ChecklistGroup headers and ChecklistTask rows. Child rows reuse a
 * ChecklistTaskViewHolder from the row tag, while group rows look up their title view on each
 * bind. Each child bind attaches a ChecklistTaskClickListener bound to that task, which stores the
 * toggle through Main, so context must be the Main activity.
 */
package com.cylefen.gtav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylefen.gtav.R;
import com.cylefen.gtav.model.ChecklistGroup;
import com.cylefen.gtav.model.ChecklistTask;

import java.util.ArrayList;

/**
 * The checklist groups with their tasks. A task's count is 1 when it is ticked. Groups after the
 * fifth have no tasks set and show no children.
 */
public class ChecklistAdapter extends BaseExpandableListAdapter {

	ArrayList<ChecklistGroup> groups;
	/**
	 * Read by ChecklistTaskClickListener through this package and cast to Main.
	 */
	Context context;
	private LayoutInflater inflater;

	public ChecklistAdapter(Context context, ArrayList<ChecklistGroup> groups) {
		this.context = context;
		this.groups = groups;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChecklistTaskViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_checklist_child, parent, false);
			holder = new ChecklistTaskViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTask);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbTask);
			convertView.setTag(holder);
		} else {
			holder = (ChecklistTaskViewHolder) convertView.getTag();
		}
		ChecklistTask task = (ChecklistTask) getChild(groupPosition, childPosition);
		holder.titleView.setText(task.getLabel());
		// Any nonzero count shows as ticked.
		holder.checkBox.setChecked(task.getCount() != 0);
		holder.checkBox.setOnClickListener(new ChecklistTaskClickListener(this, task));
		return convertView;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_checklist_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvGroupTitle)).setText(groups.get(groupPosition).getName());
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		ArrayList tasks = groups.get(groupPosition).getTasks();
		// Null tasks count as zero children, so such a group expands to nothing instead of
		// failing.
		return tasks == null ? 0 : tasks.size();
	}

	public Object getChild(int groupPosition, int childPosition) {
		// No null check here: the list only asks for children below the count from
		// getChildrenCount, so a group with null tasks is never reached.
		return groups.get(groupPosition).getTasks().get(childPosition);
	}

	/**
	 * Ids are plain positions, so with hasStableIds true they stay meaningful only while groups
	 * and tasks are not reordered.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
