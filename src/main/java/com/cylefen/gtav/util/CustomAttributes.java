/*
 * Applies a font named by the AnyTextView styleable attribute to a TextView. The typeface is
 * loaded from the assets fonts folder and cached in a static map keyed by the attribute value, so
 * each font file is loaded only once.
 */
package com.cylefen.gtav.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.cylefen.gtav.R;

import java.util.HashMap;
import java.util.Map;

public class CustomAttributes {

	public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public static void applyFont(AttributeSet attrs, TextView textView) {
		Context context = textView.getContext();
		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.AnyTextView);
		String typefaceAssetPath = values.getString(0);
		values.recycle();
		if (typefaceCache.containsKey(typefaceAssetPath)) {
			textView.setTypeface(typefaceCache.get(typefaceAssetPath));
		} else {
			Typeface typeface;
			try {
				typeface = Typeface.createFromAsset(textView.getContext().getAssets(), context.getString(R.string.assets_fonts_folder) + typefaceAssetPath);
			} catch (Exception e) {
				Log.v(context.getString(R.string.app), String.format(context.getString(R.string.typeface_not_found), typefaceAssetPath));
				return;
			}
			typefaceCache.put(typefaceAssetPath, typeface);
			textView.setTypeface(typeface);
		}
	}

}
