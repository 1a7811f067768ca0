package com.cylefen.gtav.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A scrolling grid of columns with rows of different heights. Each row goes into the column that
 * is shortest so far, so the columns stay about even.
 */
public class StaggeredGridView extends ScrollView {

	private static final int COLUMN_COUNT = 2;
	private final LinearLayout[] columns = new LinearLayout[COLUMN_COUNT];

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMN_COUNT; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Builds one view per adapter position and measures it to find its height before placing it.
	 */
	public void setAdapter(ListAdapter adapter) {
		int[] heights = new int[COLUMN_COUNT];
		int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth() / COLUMN_COUNT, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (LinearLayout column : columns) {
			column.removeAllViews();
		}
		for (int position = 0; position < adapter.getCount(); position++) {
			int shortest = 0;
			for (int i = 1; i < COLUMN_COUNT; i++) {
				if (heights[i] < heights[shortest]) shortest = i;
			}
			View item = adapter.getView(position, null, columns[shortest]);
			item.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[shortest] += item.getMeasuredHeight();
			columns[shortest].addView(item);
		}
	}

}
