/*
 * Holds the child views of one button-hint row so ButtonHintAdapter can rebind a recycled row
 * without searching its layout again.
 */
package com.cylefen.gtav.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

class ButtonHintViewHolder {

		public TextView titleView;
	    public TextView codeView;
	    public ViewGroup leftButtonGroup;
	    public ViewGroup rightButtonGroup;
		final ButtonHintAdapter adapter;
	    ButtonHintViewHolder(ButtonHintAdapter adapter)
	    {
	    	this.adapter = adapter;
	    }
	}
