/*
 * Feeds an expandable list with StrangerGroup headers and Stranger mission rows, using the
 * checklist group layout for headers. Each child row carries two listeners built from its group
 * and child position: the checkbox toggles the mission's state through Main, and the more view
 * opens its details through Main. Both resolve the Stranger through getStranger when clicked, so
 * they act on whatever sits at that position then.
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
import com.cylefen.gtav.model.Stranger;
import com.cylefen.gtav.model.StrangerGroup;

import java.util.ArrayList;

/**
 * One group per character, holding that character's stranger missions. A group without missions
 * has null items and shows no children.
 */
public class StrangerAdapter extends BaseExpandableListAdapter {

	ArrayList<StrangerGroup> groups;
	/**
	 * Cast to Main by both click listeners, so the adapter needs the Main activity.
	 */
	Context context;
	private LayoutInflater inflater;

	public StrangerAdapter(Context context, ArrayList<StrangerGroup> groups) {
		this.context = context;
		this.groups = groups;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Central lookup for binding and for both listeners; it casts each item to Stranger and
	 * assumes the group has items, which holds for positions within getChildrenCount.
	 */
	Stranger getStranger(int groupPosition, int childPosition) {
		return (Stranger) groups.get(groupPosition).getItems().get(childPosition);
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		StrangerViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_stranger, parent, false);
			holder = new StrangerViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.moreView = (TextView) convertView.findViewById(R.id.tvMore);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbMission);
			convertView.setTag(holder);
		} else {
			holder = (StrangerViewHolder) convertView.getTag();
		}
		Stranger stranger = getStranger(groupPosition, childPosition);
		// The title key is a string resource name, and getIdentifier gives 0 when none matches.
		holder.titleView.setText(context.getResources().getIdentifier(stranger.getTitleKey(), "string", context.getPackageName()));
		holder.checkBox.setChecked(stranger.getState() != 0);
		// Listeners are rebuilt on every bind so recycled rows act on their current position.
		holder.checkBox.setOnClickListener(new StrangerCheckClickListener(this, groupPosition, childPosition));
		holder.moreView.setOnClickListener(new StrangerInfoClickListener(this, groupPosition, childPosition));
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
		ArrayList items = groups.get(groupPosition).getItems();
		// A group with null items reports no children, so getStranger is never asked for one.
		return items == null ? 0 : items.size();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return getStranger(groupPosition, childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within the group and repeat across groups; getGroupId likewise returns
		// the position.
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
