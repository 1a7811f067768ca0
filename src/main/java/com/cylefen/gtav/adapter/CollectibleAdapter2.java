/*
 * List adapter for the collectibles of one category, where each row has a checkbox, a title and an
 * optional picture. getView reuses rows through a ViewHolder kept in the view's tag and redraws
 * the title and check state from the item. It then attaches new click listeners bound to the
 * current position. Those listeners read the package fields context, items, collection and
 * listener to save state and report progress.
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
import com.cylefen.gtav.model.Collectible;
import com.cylefen.gtav.misc.CollectibleCategory;

import java.util.ArrayList;

public class CollectibleAdapter2 extends ArrayAdapter {

	Context context;
	ArrayList<Collectible> items;
	CollectibleCategory collection;
	CollectibleListener listener;
	private LayoutInflater inflater;
	private int layoutId;
	/**
	 * When false, every row's picture is hidden.
	 */
	private boolean showPictures = false;
	
	public CollectibleAdapter2(Context context, int resource,
			int textViewResourceId, ArrayList<Collectible> collectibleList,
			CollectibleCategory collection, CollectibleListener listener,
			boolean picturesExist) {
		// items and the ArrayAdapter share the list passed in, so changes the listeners make to
		// items are what the adapter displays.
		super(context, resource, textViewResourceId, collectibleList);
		this.context = context;
		this.layoutId = resource;
		this.items = collectibleList;
		this.collection = collection;
		this.listener = listener;
		this.showPictures = picturesExist;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its view lookups are cached once; a recycled row reuses the
		// holder from its tag.
		if(convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(this.layoutId, parent, false);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.title = (TextView) convertView.findViewById(R.id.tvCollectibles);
			holder.picture = (ImageView) convertView.findViewById(R.id.imgViewPicture);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getName() + " ");
		if(items.get(position).getChecked() == 1) {
			holder.checkBox.setChecked(true);
			// Only the strike-through bit is set or cleared and the other paint flags are kept.
			// This matters because a recycled row still carries the previous item's flags.
			holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.checkBox.setChecked(false);
			holder.title.setPaintFlags(holder.title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		}
		// A new listener is attached on each bind so that a recycled checkbox reports the current
		// position, not the one it was created for.
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, holder));
		
		// When pictures are shown, tapping one opens the stunt video for the item's name.
		if(showPictures)
			holder.picture.setOnClickListener(new PictureClickListener(this, position));
		else
			holder.picture.setVisibility(View.GONE);
		
		return convertView;
	}
}
