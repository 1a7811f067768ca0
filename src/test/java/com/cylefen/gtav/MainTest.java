/*
 * Robolectric tests that drive the Main activity the way a user does. start builds and sets up
 * Main and drains the main looper. open clicks a side-menu entry by its child index and returns
 * the fragment then in the content container. The tests check the first section and its title, the
 * menu font, that the options menu does not grow when prepared again, when the sliding pane allows
 * swiping, what back does, and that the changelog dialog shows only on the first launch.
 */
package com.cylefen.gtav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import com.cylefen.gtav.fragment.AchievementsFragment;
import com.cylefen.gtav.fragment.CollectibleListener;
import com.cylefen.gtav.fragment.MissionsFragment;
import com.cylefen.gtav.misc.SPL;
import com.cylefen.gtav.util.CustomAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Main start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Posted work such as the first fragment transaction runs only when the looper is idled,
		// so the fragment and title are set before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Clicks a section's menu entry, as a user does, and returns the fragment it shows. */
	static Fragment open(Main main, int section) {
		((ViewGroup) main.findViewById(R.id.menuList)).getChildAt(section).performClick();
		// The click's fragment transaction is posted, and idling commits it before
		// findFragmentById reads the container.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.content);
	}

	@Test
	public void startsOnStoryMissionsAndMenuSwitchesSections() {
		Main main = start();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof MissionsFragment);
		assertEquals(main.getString(R.string.spl_story_missions), main.getActionBar().getTitle());
		// The menu entries use the font their attribute names.
		TextView entry = (TextView) ((ViewGroup) main.findViewById(R.id.menuList)).getChildAt(0);
		// Without this check, assertSame would pass if the cache had no entry and the menu entry
		// also had no typeface, since both would be null.
		assertNotNull(CustomAttributes.typefaceCache.get("DejaVuSans.ttf"));
		assertSame(CustomAttributes.typefaceCache.get("DejaVuSans.ttf"), entry.getTypeface());

		// Menu indexes follow the list's child order: 4 leads to achievements and 8 to the letter
		// collectible list.
		assertTrue(open(main, 4) instanceof AchievementsFragment);
		assertEquals(main.getString(R.string.spl_achievements), main.getActionBar().getTitle());
		assertTrue(open(main, 8) instanceof CollectibleListener);
		assertEquals(main.getString(R.string.spl_letter_col), main.getActionBar().getTitle());
	}

	@Test
	public void preparingTheOptionsMenuAgainAddsNoItems() {
		Main main = start();
		// Missions, other collections, cheats, the interactive map and a collectible map.
		for (int section : new int[] {0, 3, 5, 6, 7}) {
			open(main, section);
			// A fresh PopupMenu supplies an empty Menu to feed the panel callbacks, much as the
			// window would.
			Menu menu = new PopupMenu(main, main.findViewById(R.id.content)).getMenu();
			main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
			main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
			int items = menu.size();
			// Preparing a second time must not append items again, so the count after it must
			// equal the count after the first prepare.
			main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
			// A non-zero count keeps the equality from passing on a menu that stays empty.
			assertTrue(items > 0);
			assertEquals(items, menu.size());
		}
	}

	@Test
	public void swipeIsOffOnlyWhileContentPans() {
		Main main = start();
		SPL pane = (SPL) main.findViewById(R.id.slidingPane);
		open(main, 6);
		// The flag is private and is read by reflection; sections 6 and 13 turn it off, and
		// opening 5 turns it back on.
		assertFalse((Boolean) ReflectionHelpers.getField(pane, "swipeEnabled"));
		open(main, 13);
		assertFalse((Boolean) ReflectionHelpers.getField(pane, "swipeEnabled"));
		open(main, 5);
		assertTrue((Boolean) ReflectionHelpers.getField(pane, "swipeEnabled"));
	}

	@Test
	public void backOpensClosedMenuBeforeLeaving() {
		Main main = start();
		SPL pane = (SPL) main.findViewById(R.id.slidingPane);
		open(main, 2);
		assertFalse(pane.isOpen());
		// With the pane closed, the first back press opens it instead of leaving.
		main.onBackPressed();
		// The pane slides on draw frames, which a test has to drive.
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			pane.computeScroll();
		}
		assertTrue(pane.isOpen());
		assertFalse(main.isFinishing());
		// With the pane open, back finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void changelogShowsOncePerVersion() {
		Main first = start();
		assertNotNull(first.getFragmentManager().findFragmentByTag("dialog_changelog"));
		// A second launch in the same test must not add the dialog again.
		Main second = start();
		assertNull(second.getFragmentManager().findFragmentByTag("dialog_changelog"));
	}
}
