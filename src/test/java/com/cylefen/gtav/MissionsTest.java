/*
 * Robolectric tests for the story missions grid and the screens it leads to: MissionDetails,
 * Walkthrough and YouTube. missionRows flattens the grid into its rows, rowTitled picks a row by
 * its title, and details clicks a row's "more" text and builds the MissionDetails activity from
 * the intent Main started. The tests check that ticks survive reopening the section and a new
 * details screen. They also check how the medal follows ticked tasks, the walkthrough URL and
 * progress indicator, and the video id passed to the player.
 */
package com.cylefen.gtav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylefen.gtav.activities.MissionDetails;
import com.cylefen.gtav.activities.Walkthrough;
import com.cylefen.gtav.activities.YouTube;
import com.cylefen.gtav.fragment.MissionsFragment;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

	/** The mission rows of the story section's grid, in adapter order. */
	static List<View> missionRows(Main main) {
		// The grid's first child holds one view per column, and each column holds its mission
		// rows.
		ViewGroup columns = (ViewGroup) ((ViewGroup) main.findViewById(R.id.gridView)).getChildAt(0);
		List<View> rows = new ArrayList<View>();
		// Columns are walked first, then the rows inside each one.
		for (int c = 0; c < columns.getChildCount(); c++) {
			ViewGroup column = (ViewGroup) columns.getChildAt(c);
			for (int r = 0; r < column.getChildCount(); r++) rows.add(column.getChildAt(r));
		}
		return rows;
	}

	static View rowTitled(Main main, String title) {
		for (View row : missionRows(main)) {
			if (((TextView) row.findViewById(R.id.tvTitle)).getText().toString().equals(title)) return row;
		}
		// Failing here stops the test with the missing title, instead of handing back null.
		throw new AssertionError("no row " + title);
	}

	/** Opens a story mission's details through its "more" text, as Main starts them. */
	static MissionDetails details(Main main, String title) {
		rowTitled(main, title).findViewById(R.id.tvMore).performClick();
		// The shadow records the intent without starting anything, so the test builds the target
		// activity itself from that intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MissionDetails.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MissionDetails.class, intent).setup().get();
	}

	@Test
	public void gridListsEveryMissionAndTicksSurviveReopening() {
		Main main = MainTest.start();
		String[] stems = main.getResources().getStringArray(R.array.array_missions);
		// Each entry of array_missions must give exactly one row.
		assertEquals(stems.length, missionRows(main).size());
		// rowTitled throws if no row matches, so this line checks that Prologue is present.
		rowTitled(main, "Prologue");

		CheckBox box = (CheckBox) rowTitled(main, "Final Run").findViewById(R.id.cbMission);
		// After ticking Final Run, leaving for section 1 and returning rebuilds the rows. The tick
		// must come back, and the untouched Prologue box must stay clear.
		box.performClick();
		MainTest.open(main, 1);
		MainTest.open(main, 0);
		assertTrue(((CheckBox) rowTitled(main, "Final Run").findViewById(R.id.cbMission)).isChecked());
		assertFalse(((CheckBox) rowTitled(main, "Prologue").findViewById(R.id.cbMission)).isChecked());
	}

	@Test
	public void infoMenuOpensInfoDialog() {
		Main main = MainTest.start();
		MissionsFragment fragment = (MissionsFragment) main.getFragmentManager().findFragmentById(R.id.content);
		// The item is handed straight to the fragment's handler, so no real menu is needed.
		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_info));
		// Showing a dialog is a fragment transaction, and it must be committed before the tag
		// lookup can find it.
		main.getFragmentManager().executePendingTransactions();
		assertNotNull(main.getFragmentManager().findFragmentByTag("dialog_info"));
	}

	@Test
	public void detailsShowTasksAndMedalFollowsTicks() {
		Main main = MainTest.start();
		MissionDetails details = details(main, "Prologue");
		assertEquals("Prologue", ((TextView) details.findViewById(R.id.tvMissionTitle)).getText().toString());
		assertEquals(details.getString(R.string.prologue_task_1), ((TextView) details.findViewById(R.id.tvTaskTitle1)).getText().toString());
		assertEquals(details.getString(R.string.prologue_task_2_desc), ((TextView) details.findViewById(R.id.tvTaskSubtitle2)).getText().toString());
		assertEquals(View.VISIBLE, details.findViewById(R.id.relLayoutTask2).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.relLayoutTask3).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.tvNoTasks).getVisibility());
		// Prologue shows two task slots. With zero of two ticked the medal is bronze, with one it
		// is silver, and with both it is gold.
		assertMedal(details, R.string.completion_bronze);

		((CheckBox) details.findViewById(R.id.cbTask1)).performClick();
		assertMedal(details, R.string.completion_silver);
		((CheckBox) details.findViewById(R.id.cbTask2)).performClick();
		assertMedal(details, R.string.completion_gold);

		// The ticks are stored: a new details screen shows them again.
		MissionDetails again = details(main, "Prologue");
		assertTrue(((CheckBox) again.findViewById(R.id.cbTask1)).isChecked());
		assertMedal(again, R.string.completion_gold);
	}

	@Test
	public void missionWithoutTasksShowsNoTasksTextAndGold() {
		Main main = MainTest.start();
		MissionDetails details = details(main, "First Job");
		assertEquals(View.VISIBLE, details.findViewById(R.id.tvNoTasks).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.relLayoutTask1).getVisibility());
		// Zero tasks leaves nothing to tick, and the medal is already gold.
		assertMedal(details, R.string.completion_gold);
		// Its walkthrough entry is empty.
		assertFalse(details.findViewById(R.id.btnWalkThrough).isEnabled());
	}

	@Test
	public void sixTaskMissionUsesEverySlot() {
		Main main = MainTest.start();
		MissionDetails details = details(main, "Heist Setup");
		assertEquals(View.VISIBLE, details.findViewById(R.id.relLayoutTask6).getVisibility());
		((CheckBox) details.findViewById(R.id.cbTask6)).performClick();
		// Ticking one of six tasks, here only the last slot, gives silver.
		assertMedal(details, R.string.completion_silver);
	}

	@Test
	public void walkthroughLoadsUrlAndStopsProgressWhenFinished() {
		Main main = MainTest.start();
		MissionDetails details = details(main, "Prologue");
		details.findViewById(R.id.btnWalkThrough).performClick();
		Intent intent = shadowOf(details).getNextStartedActivity();
		Walkthrough walkthrough = Robolectric.buildActivity(Walkthrough.class, intent).setup().get();
		WebView web = (WebView) walkthrough.findViewById(R.id.webView);
		// Index 0 of the URL array is expected to be Prologue's walkthrough.
		String url = main.getResources().getStringArray(R.array.mission_walkthrough_url)[0];
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals("Prologue", walkthrough.getActionBar().getTitle().toString());
		assertNotNull(shadowOf(web).getWebChromeClient());

		// The platform's circular progress indicator in the window decor shows while the page
		// loads.
		View progress = walkthrough.getWindow().getDecorView().findViewById(
				Resources.getSystem().getIdentifier("progress_circular", "id", "android"));
		assertEquals(View.VISIBLE, progress.getVisibility());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// No page really loads here, so the test calls the client's start and finish callbacks
		// itself. After the finish, the indicator must no longer be visible.
		client.onPageStarted(web, url, null);
		client.onPageFinished(web, url);
		assertTrue(progress.getVisibility() != View.VISIBLE);
	}

	@Test
	public void videoButtonHandsIdToPlayerAndIsOffWithoutVideo() {
		Main main = MainTest.start();
		MissionDetails details = details(main, "Prologue");
		details.findViewById(R.id.btnYouTube).performClick();
		Intent intent = shadowOf(details).getNextStartedActivity();
		YouTube video = Robolectric.buildActivity(YouTube.class, intent).setup().get();
		// Index 0 of story_missions_yt is expected to be Prologue's video id.
		String id = main.getResources().getStringArray(R.array.story_missions_yt)[0];
		// The player view's player keeps the last video id it was given, which shows what the
		// YouTube screen passed on.
		assertEquals(id, ((YouTubePlayerView) video.findViewById(R.id.youTubePlayer)).getPlayer().getVideoId());

		// Final Run has no video, so its button is disabled.
		assertFalse(details(main, "Final Run").findViewById(R.id.btnYouTube).isEnabled());
		// Started with no extras, the video screen closes.
		assertTrue(Robolectric.buildActivity(YouTube.class).setup().get().isFinishing());
	}

	private static void assertMedal(MissionDetails details, int text) {
		// Compares the completion text with the string resource for the expected medal.
		assertEquals(details.getString(text), ((TextView) details.findViewById(R.id.tvCompletion)).getText().toString());
	}
}
