/*
 * Decides whether the device is a tablet by reading screen configuration through reflection, with
 * a separate check per API level.
 */
package com.cylefen.gtav.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtils {

	public static boolean isTablet(Context context) {
		try {
			// Compute screen size
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
		    	Configuration config = context.getResources().getConfiguration();
		    	Field smallestScreenWidthField = config.getClass().getDeclaredField("smallestScreenWidthDp");
		    	int smallestScreenWidthDp = smallestScreenWidthField.getInt(config);
		    	if (smallestScreenWidthDp >= 600)
		    		return true;
		    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    	Configuration config = context.getResources().getConfiguration();
		    	Method isLayoutSizeAtLeastMethod = config.getClass().getMethod("isLayoutSizeAtLeast", int.class);
		    	return (Boolean) isLayoutSizeAtLeastMethod.invoke(config, Configuration.SCREENLAYOUT_SIZE_XLARGE);
		    }
	    } catch (Exception e) {
	    }
		// Reached on older versions, on narrower screens, and whenever reflection throws, since
		// the catch swallows it.
		return false;
	}

}
