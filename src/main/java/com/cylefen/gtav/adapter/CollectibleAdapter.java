/*
 * Shows a list of collectibles with a checkbox, a name struck through once collected, and an
 * optional info image. getView binds each row from the Collectible at that position and attaches
 * listeners that carry the position. CollectibleCheckClickListener saves the new state through
 * Main and reports progress to the CollectibleListener. CollectibleInfoClickListener asks that
 * listener to show the collectible's picture. The category, listener, items and context are
 * package-visible so those listeners can reach them.
 */
package com.cylefen.gtav.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylefen.gtav.R;
import com.cylefen.gtav.fragment.CollectibleListener;
import com.cylefen.gtav.misc.CollectibleCategory;
import com.cylefen.gtav.model.Collectible;

import java.util.ArrayList;

/*GTA V*/
public class CollectibleAdapter extends ArrayAdapter {

	// list of collectibles
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Passed to Main with every state change so the saved state is filed under the right
     * collectible kind.
     */
    CollectibleCategory collectibleCategory;
    CollectibleListener listener;
    Context context;
    /**
     * Fixed for the adapter's lifetime; when false every row hides its info image.
     */
    private boolean showInfoButton;
    private int layoutResId;
    
    //constructor, called on creation  
	public CollectibleAdapter(Context context, int layoutResourceId, int textViewResourceId, ArrayList items, CollectibleCategory collectibleCategory, CollectibleListener listener, boolean showInfoButton) {
		super(context, layoutResourceId, textViewResourceId, items);
		this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = items;
        this.collectibleCategory = collectibleCategory;
        this.listener = listener;
        this.showInfoButton = showInfoButton;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	//called when rendering the list  
    public View getView(int position, View convertView, ViewGroup parent) {  
 
        CollectibleViewHolder holder;
        
        //was the view ever created?  
        if (convertView == null) { 
        	// Created only for newly inflated rows; recycled rows recover their holder from the
        	// view tag.
        	holder = new CollectibleViewHolder(this);
            //get the layout from xml file  
            convertView = inflater.inflate(layoutResId, parent, false);  
            //find the text view  
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBox);  
            holder.nameView = (TextView)convertView.findViewById(R.id.tvCollectibles);
            holder.imageView = (ImageView)convertView.findViewById(R.id.imgViewPicture);
            convertView.setTag(holder);  
        } else {  
            holder = (CollectibleViewHolder) convertView.getTag();  
        }  
        
        // The row shows the collectible's name with one trailing space appended.
        holder.nameView.setText(((Collectible)items.get(position)).getName()+" ");
        // Only a stored value of 1 counts as collected; any other value shows the row unchecked.
        if(((Collectible)items.get(position)).getChecked() == 1){ 
	        holder.checkBox.setChecked(true);
	        holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //strike through collected items
        }else{
        	holder.checkBox.setChecked(false);
        	// The strike-through flag is cleared explicitly because a recycled row may still carry
        	// it from a collected item.
        	holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        
        //if checkbox is clicked
        holder.checkBox.setOnClickListener( new CollectibleCheckClickListener(this, position, holder) );
        
        // Because the flag never changes within one adapter, a recycled row never needs its hidden
        // image made visible again.
        if(showInfoButton)
        	holder.imageView.setOnClickListener( new CollectibleInfoClickListener (this, position) );
        else
        	holder.imageView.setVisibility(View.GONE);
        
        return convertView;  
    }

}
