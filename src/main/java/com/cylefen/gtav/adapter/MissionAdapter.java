/*
 * Lists story missions, each row showing a localized title, a checkbox for the mission's state and
 * a "more" view. getView binds the Mission at each position and attaches new listeners carrying
 * that position. MissionCheckClickListener toggles and saves the state through Main.
 * MissionInfoClickListener opens the mission's details through Main.
 */
package com.cylefen.gtav.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylefen.gtav.R;
import com.cylefen.gtav.model.Mission;

import java.util.ArrayList;

/*GTA V*/
public class MissionAdapter extends ArrayAdapter {

	// list of missions
    ArrayList items;  
    private LayoutInflater inflater;
    Context context;  
    /**
     * Layout for each new row; it must contain tvTitle, tvMore and cbMission.
     */
    private int layoutResId;
    
    //constructor, called on creation
	public MissionAdapter(Context context, int layoutResourceId, int textViewResourceId, ArrayList items) {
		super(context, layoutResourceId, textViewResourceId, items);
		this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = items;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	//called when rendering the list  
    public View getView(int position, View convertView, ViewGroup parent) {  
 
        MissionViewHolder holder;
        
        //was the view ever created?  
        if (convertView == null) {  
        	// Created only when a row is first inflated; recycled rows reuse the holder stored in
        	// their tag.
        	holder = new MissionViewHolder(this);  
            //get the layout from xml file  
            convertView = inflater.inflate(layoutResId, parent, false);  
            //find the text view  
            holder.titleView = (TextView)convertView.findViewById(R.id.tvTitle);
            holder.moreView = (TextView)convertView.findViewById(R.id.tvMore);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.cbMission);
            convertView.setTag(holder);
        } else {  
            holder = (MissionViewHolder) convertView.getTag();  
        }  
         
        // The mission's title key is a string resource name resolved in this package when the row
        // is bound.
        holder.titleView.setText(context.getResources().getIdentifier(((Mission)items.get(position)).getTitleKey(), "string", context.getPackageName()));
        
        // State 0 shows unchecked; any other value shows checked.
        if(((Mission)items.get(position)).getState() == 0)
        	holder.checkBox.setChecked(false);
        else
        	holder.checkBox.setChecked(true);
        // Fresh listeners on each bind keep a recycled row acting on the mission it now displays.
        holder.checkBox.setOnClickListener(new MissionCheckClickListener(this, position));
        holder.moreView.setOnClickListener(new MissionInfoClickListener(this, position));
        
        return convertView;  
    }

}
