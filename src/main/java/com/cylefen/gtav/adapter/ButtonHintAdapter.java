/*
 * Renders a list of control hints, each row showing a localized title, the button sequence as
 * text, and the same sequence as a row of controller icons. getView binds a recycled or newly
 * inflated row. It looks up the title and the code string by resource name, then hands the
 * comma-split code to addXboxButtons or addPlaystationButtons depending on the isXbox flag. Those
 * methods turn each recognized token into an ImageView and put it in the left icon group. In
 * portrait they move to the right group once the left one holds nine; the PlayStation path also
 * keeps everything on the left on tablets.
 */
package com.cylefen.gtav.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylefen.gtav.R;
import com.cylefen.gtav.model.ButtonHint;
import com.cylefen.gtav.util.DeviceUtils;
import com.cylefen.gtav.util.Logger;

import java.util.ArrayList;

/*GTA V*/
public class ButtonHintAdapter extends ArrayAdapter {

	// list of button hint entries
    private ArrayList items;  
    /**
     * Fetched once in the constructor and reused to inflate every new row.
     */
    private LayoutInflater inflater;
    private Context context;  
    /**
     * Layout inflated for each new row; it must contain tvTitle, tvCode, linLayoutVG1 and
     * linLayoutVG2, or the holder fields end up null.
     */
    private int layoutResId;
    /**
     * Chooses both the code key read from each ButtonHint and the icon set; the constructor always
     * overwrites this default.
     */
    private boolean isXbox = true;
    
    //constructor, called on creation  
	public ButtonHintAdapter(Context context, int layoutResourceId, int textViewResourceId, ArrayList items, boolean isXbox) { 
		// The same list goes to ArrayAdapter, which counts rows from it, so the row count and the
		// items read in getView stay in step.
		super(context, layoutResourceId, textViewResourceId, items);
		this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = items;
        this.isXbox = isXbox;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	//called when rendering the list  
    public View getView(int position, View convertView, ViewGroup parent) {  
 
        // Caches the row's child views so findViewById runs only when a row is first inflated.
        ButtonHintViewHolder holder;
        
        //was the view ever created?  
        if (convertView == null) {
        	// Only reached for a brand-new row; recycled rows fetch their holder from the view tag
        	// instead.
        	holder = new ButtonHintViewHolder(this);  
            //get the layout from xml file  
            convertView = inflater.inflate(layoutResId, parent, false);  
            //find the text view  
            holder.titleView = (TextView)convertView.findViewById(R.id.tvTitle);  
            holder.codeView = (TextView)convertView.findViewById(R.id.tvCode);
            holder.leftButtonGroup = (ViewGroup)convertView.findViewById(R.id.linLayoutVG1);
            holder.rightButtonGroup = (ViewGroup)convertView.findViewById(R.id.linLayoutVG2);
            // Storing the holder as the tag is what lets the else branch recover it when this row
            // view is recycled.
            convertView.setTag(holder);
        } else {  
            holder = (ButtonHintViewHolder) convertView.getTag();  
        }  
         
        // Logs the title key and the Xbox code key for this position; the PlayStation key is not
        // logged.
        Logger.log("Resources: "+((ButtonHint)items.get(position)).getTitleKey() + " | " + ((ButtonHint)items.get(position)).getXboxCodeKey());
        
        // The title key is a string resource name: getIdentifier finds its id in this package and
        // setText(int) loads the localized text.
        holder.titleView.setText(context.getResources().getIdentifier(((ButtonHint)items.get(position)).getTitleKey(), "string", context.getPackageName()));

        // A recycled row still holds the icons of the position it showed before; clearing both
        // groups stops them from piling up.
        holder.leftButtonGroup.removeAllViews();
        holder.rightButtonGroup.removeAllViews();
        
        if(isXbox){
            holder.codeView.setText(context.getResources().getIdentifier(((ButtonHint)items.get(position)).getXboxCodeKey(), "string", context.getPackageName()));
	        // The resolved code is read back from the view and split on commas, so "LB, RB, A"
	        // gives "LB", " RB" and " A". The button methods trim each token.
	        addXboxButtons(holder.codeView.getText().toString().split(","), holder.leftButtonGroup, holder.rightButtonGroup);
        }else{
            holder.codeView.setText(context.getResources().getIdentifier(((ButtonHint)items.get(position)).getPlaystationCodeKey(), "string", context.getPackageName()));
	        addPlaystationButtons(holder.codeView.getText().toString().split(","), holder.leftButtonGroup, holder.rightButtonGroup);
        }
        
        return convertView;  
    }

	/**
	 * Trims each token and compares it with fixed names. A match makes a wrap_content ImageView
	 * whose background is that button's drawable. Unknown or empty tokens add nothing. The checks
	 * are separate ifs, but the names are all different, so at most one matches per token.
	 */
	public void addXboxButtons(String[] code, ViewGroup vg, ViewGroup rightVg){
		Logger.log("addButtons called with length "+code.length);
		for(int i = 0; i < code.length; i++){
			ImageView imgView = null;
			if(code[i].trim().compareTo("LB") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.lb);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("RB") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.rb);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			// Direction tokens accept either of two words, so codes written with either word map
			// to the same arrow drawable.
			if(code[i].trim().compareTo("Left") == 0 || code[i].trim().compareTo("Links") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.x_left);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("Right") == 0 || code[i].trim().compareTo("Rechts") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.x_right);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Up") == 0 || code[i].trim().compareTo("Hoch") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.x_up);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Down") == 0 || code[i].trim().compareTo("Runter") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.x_down);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("A") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.a);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("X") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.x);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("B") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.b);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Y") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.y);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("LT") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.lt);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("RT") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.rt);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}

			// Placement example in portrait with eleven recognized tokens: the first nine go into
			// vg, and from then on the count is above 8, so the last two go into rightVg. In
			// landscape all eleven stay in vg.
			if(imgView != null)
				{		
				if(vg.getChildCount() > 8 && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)//already 9 buttons displayed
				{
						rightVg.addView(imgView);
						Logger.log("View added for "+code[i]);
				}
					else
						vg.addView(imgView);
				}
		}	
	}
	
	/**
	 * Same token-to-icon scheme as addXboxButtons with the PlayStation names. Here "X" maps to the
	 * cross drawable, while the Xbox path maps it to x.
	 */
	public void addPlaystationButtons(String[] code, ViewGroup vg, ViewGroup rightVg){
		for(int i = 0; i < code.length; i++){
			ImageView imgView = null;
			if(code[i].trim().compareTo("L2") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.l2);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("L1") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.l1);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("Left") == 0 || code[i].trim().compareTo("Links") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.p_left);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("Right") == 0 || code[i].trim().compareTo("Rechts") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.p_right);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Up") == 0 || code[i].trim().compareTo("Hoch") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.p_up);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Down") == 0 || code[i].trim().compareTo("Runter") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.p_down);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Triangle") == 0 || code[i].trim().compareTo("Dreieck") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.triangle);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("Square") == 0 || code[i].trim().compareTo("Quadrat") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.square);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("Circle") == 0 || code[i].trim().compareTo("Kreis") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.circle);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
				
			if(code[i].trim().compareTo("X") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.cross);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("R1") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.r1);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			
			if(code[i].trim().compareTo("R2") == 0){
				imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.r2);
				imgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}

			if(imgView != null)
				{
					// Unlike the Xbox path, overflow into rightVg also requires that DeviceUtils
					// does not report a tablet, so a tablet in portrait keeps every icon in vg.
					if(vg.getChildCount() > 8 && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !DeviceUtils.isTablet(context))//already 9 buttons displayed
						rightVg.addView(imgView);
					else
						vg.addView(imgView);
				}
		}	
	}
}
