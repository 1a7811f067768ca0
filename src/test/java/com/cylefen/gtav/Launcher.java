/*
 * Builds Main as Android would, runs its queued main-looper work, and prints the action bar title
 * followed by each menu entry's text, one per line.
 */
package com.cylefen.gtav;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: creates Main as Android does and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Idling first lets queued setup finish before the title and menu are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + main.getActionBar().getTitle());
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.menuList);
		System.out.println("Menu:");
		for (int i = 0; i < menu.getChildCount(); i++) {
			System.out.println("  " + ((TextView) menu.getChildAt(i)).getText());
		}
	}
}
