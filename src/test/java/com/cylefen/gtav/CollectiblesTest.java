/*
 * Drives Main's collectible map sections and its other-collections section under Robolectric,
 * checking ticks, progress, per-map setup, map gestures, pro-locked pictures and stunt jump
 * videos. Each test starts a fresh Main in @Before and opens sections through MainTest.open. State
 * that must outlive a section switch is checked by opening another section and coming back. The
 * helpers build fresh rows from the adapters, so assertions read the stored state rather than the
 * view that was clicked. idle() runs what is queued on the main looper after each click or dialog
 * action, and the static paid answer of BillingHelper goes back to false after every test.
 */
package com.cylefen.gtav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylefen.gtav.activities.GoPro;
import com.cylefen.gtav.activities.YouTubeStunt;
import com.cylefen.gtav.util.billing.BillingHelper;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

/**
 * The collectible maps (sections 7..13) and other collections (section 3), driven from Main.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectiblesTest {

	/**
	 * Section indexes passed to open. The seven maps sit at NUCLEAR to NUCLEAR+6, which the
	 * per-map loop relies on.
	 */
	private static final int OTHER = 3, NUCLEAR = 7, LETTER = 8, STUNTJUMPS = 10;

	private Main main;

	@Before
	public void startMain() {
		main = MainTest.start();
	}

	@After
	public void unpaid() {
		// Runs after each test so that a paid answer set for one purchase does not carry into the
		// next test's billing calls.
		BillingHelper.setTestAnswersPaid(false);
	}

	// Maps: ticks, progress, per-category setup

	@Test
	public void tickedLetterIsStruckCountedAndKeptOnReopen() {
		Fragment map = open(LETTER);
		assertEquals("Letter Scraps", main.getActionBar().getTitle());
		assertEquals(50, grid(map).getCount());
		// Row 6 is the seventh letter; the picture test expects l_7 for the same position.
		click(row(map, 6), R.id.checkBox);
		assertTrue(struck(row(map, 6)));
		// With one of 50 ticked, both the bar and its label read 1/50.
		assertProgress(map, 1, 50);
		// Switching to another section and back makes the map load its ticks again, so a tick kept
		// only in the old view would fail here.
		open(NUCLEAR);
		map = open(LETTER);
		assertProgress(map, 1, 50);
		assertTrue(ticked(row(map, 6), R.id.checkBox));
		assertTrue(struck(row(map, 6)));
		// The same fragment builds its view again: the tick is counted once.
		main.getFragmentManager().beginTransaction().detach(map).commitNow();
		main.getFragmentManager().beginTransaction().attach(map).commitNow();
		// If the tick were counted a second time, this would read 2/50.
		assertProgress(map, 1, 50);
	}

	@Test
	public void untickedLetterLosesStrikeCountAndStoredTick() {
		Fragment map = open(LETTER);
		click(row(map, 6), R.id.checkBox);
		// A second click on the same box unticks it, so the strike, the count and the stored tick
		// must all go back.
		click(row(map, 6), R.id.checkBox);
		assertFalse(struck(row(map, 6)));
		assertProgress(map, 0, 50);
		open(NUCLEAR);
		map = open(LETTER);
		assertProgress(map, 0, 50);
		assertFalse(ticked(row(map, 6), R.id.checkBox));
	}

	@Test
	public void eachMapHasItsOwnTitleItemsPicturesInfoAndTable() {
		// The three arrays are indexed by section minus NUCLEAR; for example, i = 5 opens section
		// 12 with 15 items, the knife info text and pictures shown.
		int[] counts = {30, 50, 50, 50, 50, 15, 30};
		int[] infos = {R.string.info_nuclear, R.string.info_scraps, R.string.info_spaceship,
				R.string.info_stunt, R.string.info_utbf, R.string.info_knife, R.string.info_submarine};
		boolean[] pictures = {false, true, true, true, false, true, false};
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.menuList);
		for (int i = 0; i < 7; i++) {
			Fragment map = open(NUCLEAR + i);
			// The title must match the menu entry at the section's own index, because the menu
			// children follow section order.
			assertEquals(((TextView) menu.getChildAt(NUCLEAR + i)).getText(), main.getActionBar().getTitle());
			assertEquals(counts[i], grid(map).getCount());
			// Row i of map i is used so that each map ticks a different position below.
			assertEquals(pictures[i], row(map, i).findViewById(R.id.imgViewPicture).getVisibility() == View.VISIBLE);
			map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_info));
			idle();
			DialogFragment info = (DialogFragment) tag("dialog_info");
			assertEquals(main.getString(infos[i]), shadowOf((AlertDialog) info.getDialog()).getMessage());
			info.dismiss();
			// One tick per map, at a different row each time.
			click(row(map, i), R.id.checkBox);
		}
		// Each map must show exactly one tick, for example 1/15 for i = 5, so a tick written into
		// another map's table would fail.
		for (int i = 0; i < 7; i++) {
			Fragment map = open(NUCLEAR + i);
			assertProgress(map, 1, counts[i]);
			assertTrue(ticked(row(map, i), R.id.checkBox));
		}
	}

	@Test
	public void collectibleHintIsCountedOnTheFirstThreeVisitsOnly() {
		// Visits 1 to 4 open sections 8 to 11, four different maps, so the counter is shared by
		// these maps and stops at 3: it reads 1, 2, 3, 3.
		for (int visit = 1; visit <= 4; visit++) {
			open(NUCLEAR + visit);
			assertEquals(Math.min(visit, 3),
					PreferenceManager.getDefaultSharedPreferences(main).getInt("fm_collectibles", 0));
		}
	}

	// Map image gestures

	@Test
	public void oneFingerDragPansTheMap() {
		ImageView image = (ImageView) open(LETTER).getView().findViewById(R.id.imgViewMap);
		// One finger moving from (100,100) to (150,130) shifts an untranslated image by 50 and 30.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 150, 130);
		assertEquals(50f, matrix(image, Matrix.MTRANS_X), 0.01f);
		assertEquals(30f, matrix(image, Matrix.MTRANS_Y), 0.01f);

		// When the first of two fingers lifts, the drag follows the one that stays.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 130, 300, 130);
		// ACTION_POINTER_UP with no index bits lifts pointer index 0, the first finger at
		// (150,130).
		touch(image, MotionEvent.ACTION_POINTER_UP, 150, 130, 300, 130);
		touch(image, MotionEvent.ACTION_MOVE, 310, 130);
		// Only the remaining finger's move from 300 to 310 counts, giving 50 + 10 = 60.
		assertEquals(60f, matrix(image, Matrix.MTRANS_X), 0.01f);
	}

	@Test
	public void pinchZoomsTheMapBetweenOneAndFourTimes() {
		ImageView image = (ImageView) open(LETTER).getView().findViewById(R.id.imgViewMap);
		// The finger spans below go 300, 400, 2000 and 400, and the zoom is read from the MSCALE_X
		// entry of the image matrix.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 400, 100);
		touch(image, MotionEvent.ACTION_MOVE, 50, 100, 450, 100); // pinch starts
		touch(image, MotionEvent.ACTION_MOVE, 0, 100, 2000, 100); // 5x wider: held at 4
		assertEquals(4f, matrix(image, Matrix.MSCALE_X), 0.01f);
		touch(image, MotionEvent.ACTION_MOVE, 800, 100, 1200, 100); // 5x narrower: held at 1
		assertEquals(1f, matrix(image, Matrix.MSCALE_X), 0.01f);
	}

	// Pictures and the pro upgrade

	@Test
	public void letterPictureAsksForProThenShowsAfterPurchase() {
		Fragment map = open(LETTER);
		// Without pro, the first tap shows the pro dialog and no picture, which acceptGoPro
		// asserts.
		click(row(map, 6), R.id.imgViewPicture);
		purchase(acceptGoPro(), true);
		// After a paid purchase, the same tap must open the picture dialog with the seventh
		// letter's drawable.
		click(row(map, 6), R.id.imgViewPicture);
		assertPicture(R.drawable.l_7);
	}

	@Test
	public void failedPurchaseKeepsPicturesLocked() {
		Fragment map = open(LETTER);
		click(row(map, 6), R.id.imgViewPicture);
		// The store answers unpaid, so the purchase leaves the user without pro.
		purchase(acceptGoPro(), false);
		click(row(map, 6), R.id.imgViewPicture);
		// acceptGoPro already saw the first pro dialog dismissed, so this one was shown again by
		// the second tap.
		assertNotNull(tag("dialog_pro"));
		assertNull(tag("dialog_picture"));
	}

	// Stunt jump videos

	@Test
	public void stuntJumpOpensItsVideoAtItsSecondAndReplaySeeksBack() {
		// Row 2 is the third jump; the intent carries its one-based number, 3.
		click(row(open(STUNTJUMPS), 2), R.id.imgViewPicture);
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(YouTubeStunt.class.getName(), video.getComponent().getClassName());
		assertEquals(3, video.getIntExtra("sj_no", 0));
		YouTubeStunt stunt = Robolectric.buildActivity(YouTubeStunt.class, video).setup().get();
		YouTubePlayerView.Player player = ((YouTubePlayerView) stunt.findViewById(R.id.youTubePlayer)).getPlayer();
		// The start time in milliseconds is the stunt_jump_urls int entry at the row's position.
		int start = stunt.getResources().getIntArray(R.array.stunt_jump_urls)[2];
		assertNotNull(player.getVideoId());
		assertEquals(start, player.getTimeMillis());
		player.seekToMillis(start + 20); // played on
		ArrayList<View> replay = new ArrayList<View>(); // menu_play_again's action view in the action bar
		stunt.getWindow().getDecorView().findViewsWithText(replay, stunt.getString(R.string.replay), View.FIND_VIEWS_WITH_TEXT);
		// Replay must seek back to that start instead of staying at start + 20.
		replay.get(0).performClick();
		assertEquals(start, player.getTimeMillis());
	}

	// Other collections

	@Test
	public void otherCollectionTickAndUntickAreKept() {
		ExpandableListAdapter list = others(open(OTHER));
		// The group count and titles come from coll_other_group_name, in order.
		String[] names = main.getResources().getStringArray(R.array.coll_other_group_name);
		assertEquals(names.length, list.getGroupCount());
		for (int g = 0; g < names.length; g++)
			assertEquals(names[g], ((TextView) list.getGroupView(g, false, null, null).findViewById(R.id.tvChecklistGroupTitle)).getText());
		// Group 1, child 2 is ticked, then a switch away and back reloads the list from storage.
		click(child(list, 1, 2), R.id.cbChecklistChild);
		open(NUCLEAR);
		list = others(open(OTHER));
		assertTrue(ticked(child(list, 1, 2), R.id.cbChecklistChild));
		click(child(list, 1, 2), R.id.cbChecklistChild);
		open(NUCLEAR);
		// The untick is stored in the same way and read back after one more switch.
		assertFalse(ticked(child(others(open(OTHER)), 1, 2), R.id.cbChecklistChild));
	}

	@Test
	public void otherCollectionPicturesOnlyInThirdGroupAndNeedPro() {
		ExpandableListAdapter list = others(open(OTHER));
		// Only the third group (index 2) shows pictures; group 0's image view is gone.
		assertEquals(View.GONE, child(list, 0, 0).findViewById(R.id.imgView).getVisibility());
		assertEquals(View.VISIBLE, child(list, 2, 3).findViewById(R.id.imgView).getVisibility());
		click(child(list, 2, 3), R.id.imgView);
		purchase(acceptGoPro(), true);
		click(child(list, 2, 3), R.id.imgView);
		// Child 3 of that group must show the drawable e_4.
		assertPicture(R.drawable.e_4);
	}

	// Helpers

	private static void idle() {
		// Runs everything queued on the main looper, such as fragment commits and dialog shows, so
		// the assertions after it see the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment open(int section) {
		return MainTest.open(main, section);
	}

	/**
	 * Clicks the view with the given id inside a row and then idles, so callers need no idle of
	 * their own.
	 */
	private static void click(View row, int id) {
		row.findViewById(id).performClick();
		idle();
	}

	private static GridView grid(Fragment map) {
		return (GridView) map.getView().findViewById(R.id.gridViewMap);
	}

	/**
	 * Builds a fresh row view from the adapter with no view to reuse, so each call reflects the
	 * current data and not a view clicked earlier.
	 */
	private static View row(Fragment map, int position) {
		return grid(map).getAdapter().getView(position, null, grid(map));
	}

	private static boolean ticked(View row, int id) {
		return ((CheckBox) row.findViewById(id)).isChecked();
	}

	/**
	 * A ticked item shows its title with STRIKE_THRU_TEXT_FLAG set on the paint.
	 */
	private static boolean struck(View row) {
		return (((TextView) row.findViewById(R.id.tvCollectibles)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
	}

	/**
	 * Checks the bar and the label together; for example, done 1 and total 50 expect progress 1,
	 * max 50 and the text "1/50".
	 */
	private static void assertProgress(Fragment map, int done, int total) {
		ProgressBar bar = (ProgressBar) map.getView().findViewById(R.id.progressBar);
		assertEquals(done + "/" + total, bar.getProgress() + "/" + bar.getMax());
		assertEquals(done + "/" + total, ((TextView) map.getView().findViewById(R.id.progressText)).getText().toString());
	}

	private Fragment tag(String tag) {
		return main.getFragmentManager().findFragmentByTag(tag);
	}

	private static ExpandableListAdapter others(Fragment fragment) {
		return ((ExpandableListView) fragment.getView().findViewById(R.id.expLVMap)).getExpandableListAdapter();
	}

	/**
	 * Child views are built without a view to reuse or a parent, as row does for grids.
	 */
	private static View child(ExpandableListAdapter list, int group, int child) {
		return list.getChildView(group, child, false, null, null);
	}

	/** Takes the shown GoProDialog's positive button and returns the activity it starts. */
	private Intent acceptGoPro() {
		// Requires the pro dialog to be up and no picture dialog; clicking its positive button
		// must dismiss it and start GoPro.
		DialogFragment pro = (DialogFragment) tag("dialog_pro");
		assertNull(tag("dialog_picture"));
		((AlertDialog) pro.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(tag("dialog_pro"));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(GoPro.class.getName(), started.getComponent().getClassName());
		return started;
	}

	/**
	 * The billing answer is set before GoPro is built, so its setup and the purchase click both
	 * see it; the activity receives the intent that acceptGoPro captured.
	 */
	private static void purchase(Intent goPro, boolean storeAnswersPaid) {
		BillingHelper.setTestAnswersPaid(storeAnswersPaid);
		GoPro activity = Robolectric.buildActivity(GoPro.class, goPro).setup().get();
		activity.findViewById(R.id.btnPurchase).performClick();
		idle();
	}

	private void assertPicture(int drawable) {
		DialogFragment picture = (DialogFragment) tag("dialog_picture");
		ImageView image = (ImageView) picture.getDialog().findViewById(R.id.imgView);
		// Compares the resource id that the shown drawable was created from.
		assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	private static float matrix(ImageView image, int index) {
		// getValues fills the 3x3 matrix row by row into nine floats, and index constants such as
		// MTRANS_X pick one entry.
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[index];
	}

	/** One touch event; xy holds x,y for each finger down. */
	private static void touch(View view, int action, float... xy) {
		// Each x,y pair is one pointer; for example, (150, 130, 300, 130) makes two fingers with
		// ids 0 and 1. A trailing odd value is dropped by the integer division.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the other arguments give no meta or button state,
		// precision 1, device 0, no edge flags, a touchscreen source and no flags.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, ids, at, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}
}
