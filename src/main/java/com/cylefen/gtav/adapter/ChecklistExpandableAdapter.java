/*
 * Backs an expandable checklist whose groups are ChecklistGroup2 objects, each holding
 * ChecklistItem children. Group rows show a title, an icon resolved by drawable name and an expand
 * indicator. Child rows show a localized title and a checkbox, plus a picture image in the third
 * group only. Each bind attaches fresh click listeners carrying the current positions:
 * ChecklistChildClickListener toggles and saves the item state through Main, and
 * ChecklistGroupClickListener asks the ChecklistListener to show a picture. The listeners reach
 * back through the package-visible groups, context and listener fields.
 */
package com.cylefen.gtav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylefen.gtav.Main;
import com.cylefen.gtav.R;
import com.cylefen.gtav.fragment.ChecklistListener;
import com.cylefen.gtav.model.ChecklistGroup2;
import com.cylefen.gtav.model.ChecklistItem;
import com.cylefen.gtav.util.Logger;

import java.util.ArrayList;

/*GTA V*/
public class ChecklistExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so the click listeners can look items up by group and child index.
	 */
	ArrayList groups; //group objects
	Context context;
	/**
	 * Cast from the constructor's context, so that context must be a Main or construction throws
	 * ClassCastException.
	 */
	private Main main;
    private LayoutInflater inflater;
	/**
	 * Receives picture requests from ChecklistGroupClickListener.
	 */
	ChecklistListener listener;

	public ChecklistExpandableAdapter(Context context, ArrayList groups, ChecklistListener listener){
		this.context = context;
		this.groups = groups;
		main = (Main)context;
		this.listener = listener;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Logs each group's title once at construction.
		for(int i = 0; i < groups.size(); i++)
			Logger.log("Group | ChildCount: "+ ((ChecklistGroup2)groups.get(i)).getTitle());
	}
	
	/*A child view consists of the row_other_child.xml layout and contains a checkbox,
	 * a text view and an image. The listener on the checkbox toggles the state of the
	 * item and passes the new state to the main activity. The image is only shown in
	 * the third group.*/
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChecklistChildViewHolder holder;
        
        if (convertView == null) {  
            convertView = inflater.inflate(R.layout.row_other_child, parent, false);  
            holder = new ChecklistChildViewHolder(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.tvChecklistChildTask);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbChecklistChild);
            holder.indicatorImage = (ImageView)convertView.findViewById(R.id.imgView);
            convertView.setTag(holder);  
        } else {  
            holder = (ChecklistChildViewHolder) convertView.getTag();  
        }
        
        // Both are set visible on every bind so a recycled row always shows them.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.VISIBLE);
        
        // Only the group at index 2 shows the picture image. It is hidden explicitly otherwise
        // because a recycled row may come from that group.
        if(groupPosition == 2)
        	holder.indicatorImage.setVisibility(View.VISIBLE);
        else
        	holder.indicatorImage.setVisibility(View.GONE);
        
		holder.titleView.setText(context.getResources().getIdentifier(((ChecklistItem)((ChecklistGroup2) groups.get(groupPosition)).getChildren().get(childPosition)).getTitleKey(), "string", context.getPackageName()));
        
		// A state of 0 means unchecked and any other value means checked, matching the toggle in
		// ChecklistChildClickListener.
		if(((ChecklistItem)((ChecklistGroup2) groups.get(groupPosition)).getChildren().get(childPosition)).getState() == 0)
			holder.checkBox.setChecked(false);
		else
			holder.checkBox.setChecked(true);
		
		// A new listener is attached on every bind, so a recycled checkbox always acts on the item
		// it now shows.
		holder.checkBox.setOnClickListener(new ChecklistChildClickListener(this, groupPosition, childPosition));
		// The picture number is one-based: tapping the image of the first child (childPosition 0)
		// requests picture 1.
		holder.indicatorImage.setOnClickListener(new ChecklistGroupClickListener(this, childPosition));

        return convertView;
	}
 
    public Object getChild(int groupPosition, int childPosition) {
        return ((ChecklistGroup2) groups.get(groupPosition)).getChildren().get(childPosition);
    }
 
    /**
     * Ids are simply positions within the group.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
 
    public int getChildrenCount(int groupPosition) {
        return ((ChecklistGroup2) groups.get(groupPosition)).getChildren().size();
    }
 

	/*Returns a group view, which contains the row_other_group.xml layout*/
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {

    	ChecklistGroupViewHolder holder;
        if (convertView == null) {  
            convertView = inflater.inflate(R.layout.row_other_group, parent, false);  
            holder = new ChecklistGroupViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvChecklistGroupTitle);
            holder.indicatorView = (ImageView)convertView.findViewById(R.id.indicator);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.imgView);
            convertView.setTag(holder);  
        } else {  
            holder = (ChecklistGroupViewHolder) convertView.getTag();  
        }
        
        holder.titleView.setText(((ChecklistGroup2) groups.get(groupPosition)).getTitle());
        // Shows the open or closed expander drawable according to isExpanded, then tints it white.
        holder.indicatorView.setImageResource(isExpanded ? R.drawable.expander_open_holo_light : R.drawable.expander_close_holo_light);
        holder.indicatorView.setColorFilter(main.getResources().getColor(R.color.white));
        // The group's icon name is a drawable resource name looked up in this package at bind
        // time.
        holder.iconImage.setImageResource(context.getResources().getIdentifier(((ChecklistGroup2) groups.get(groupPosition)).getIconName(), "drawable", context.getPackageName()));

        return convertView;
    }
 
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean hasStableIds() {
        return true;
    }
 
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
 
    public int getGroupCount() {
        return groups.size();
    }
 
    /**
     * Group ids are their positions in the groups list.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
}
