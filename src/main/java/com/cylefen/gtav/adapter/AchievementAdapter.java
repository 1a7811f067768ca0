/*
 * Binds Achievement models to rows of the layout passed in, reusing row views through an
 * AchievementViewHolder kept in each row's tag. Every bind resolves the model's text keys to
 * string ids, sets the checkbox from the checked flag, and attaches a fresh
 * AchievementClickListener that toggles that achievement through Main.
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
import com.cylefen.gtav.model.Achievement;

import java.util.ArrayList;

/**
 * Achievement rows. The model holds string resource names, resolved here on every bind.
 */
public class AchievementAdapter extends ArrayAdapter {

	ArrayList items;
	/**
	 * Read by AchievementClickListener, which casts it to Main, so the adapter must be built with
	 * the Main activity.
	 */
	Context context;
	private LayoutInflater inflater;
	private int layoutResId;

	public AchievementAdapter(Context context, int layoutResourceId, int textViewResourceId, ArrayList items) {
		super(context, layoutResourceId, textViewResourceId, items);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AchievementViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, parent, false);
			holder = new AchievementViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
			holder.noteView = (TextView) convertView.findViewById(R.id.tvNote);
			holder.xboxView = (TextView) convertView.findViewById(R.id.tvXbox);
			holder.psView = (TextView) convertView.findViewById(R.id.tvPs);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbAchievement);
			convertView.setTag(holder);
		} else {
			holder = (AchievementViewHolder) convertView.getTag();
		}
		Achievement achievement = (Achievement) items.get(position);
		holder.titleView.setText(text(achievement.getName()));
		holder.descView.setText(text(achievement.getDesc()));
		holder.noteView.setText(text(achievement.getNote()));
		holder.xboxView.setText(text(achievement.getXbox()));
		holder.psView.setText(text(achievement.getPs3()));
		// Any nonzero value shows as ticked.
		holder.checkBox.setChecked(achievement.getChecked() != 0);
		holder.checkBox.setOnClickListener(new AchievementClickListener(this, achievement));
		return convertView;
	}

	/**
	 * getIdentifier returns 0 when no string has the given name, so each key must match a string
	 * resource.
	 */
	private int text(String key) {
		return context.getResources().getIdentifier(key, "string", context.getPackageName());
	}
}
