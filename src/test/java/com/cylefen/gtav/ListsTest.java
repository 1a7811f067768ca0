/*
 * Checks Main's stranger missions, checklist and achievements sections under Robolectric, each
 * opened through MainTest.open. Rows are built fresh from the section's adapter, so a tick
 * asserted after a switch to section 0 and back was read from storage rather than from the clicked
 * view. The stranger test also follows the details link into MissionDetails, built from the intent
 * Main started, and rebuilds it to check that a task tick is stored.
 */
package com.cylefen.gtav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylefen.gtav.activities.MissionDetails;
import com.cylefen.gtav.misc.MissionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stranger missions, the checklist and achievements: the three list sections.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Builds a child row from the expandable list's adapter with no view to reuse, so each call
	 * reflects the current state.
	 */
	private static View child(Main main, int group, int child) {
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expListView);
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void strangersAreGroupedByCharacterAndTicksSurvive() {
		Main main = MainTest.start();
		// Section 1 groups stranger missions under three characters.
		MainTest.open(main, 1);
		assertEquals(main.getString(R.string.spl_stranger_missions_2), main.getActionBar().getTitle());
		ExpandableListAdapter adapter = ((ExpandableListView) main.findViewById(R.id.expListView)).getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		// strangers_fk names Franklin, the second character, for the second and third missions.
		assertEquals(2, adapter.getChildrenCount(1));
		assertEquals(main.getString(R.string.stranger_racer_desc), text(child(main, 1, 0), R.id.tvTitle));
		assertEquals(main.getString(R.string.stranger_artist_desc), text(child(main, 1, 1), R.id.tvTitle));

		// Ticking group 2's first mission must survive leaving to section 0 and coming back,
		// without ticking group 0's first mission.
		child(main, 2, 0).findViewById(R.id.cbMission).performClick();
		MainTest.open(main, 0);
		MainTest.open(main, 1);
		assertTrue(((CheckBox) child(main, 2, 0).findViewById(R.id.cbMission)).isChecked());
		assertFalse(((CheckBox) child(main, 0, 0).findViewById(R.id.cbMission)).isChecked());
	}

	@Test
	public void strangerDetailsUseStrangerTasksAndUrlWithoutVideo() {
		Main main = MainTest.start();
		MainTest.open(main, 1);
		// The more link of the first stranger mission starts MissionDetails with mission_type
		// STRANGER.
		child(main, 0, 0).findViewById(R.id.tvMore).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MissionType.STRANGER.name(), intent.getStringExtra("mission_type"));
		MissionDetails details = Robolectric.buildActivity(MissionDetails.class, intent).setup().get();
		assertEquals(main.getString(R.string.stranger_hunter_desc), text(details.getWindow().getDecorView(), R.id.tvMissionTitle));
		assertEquals(main.getString(R.string.stranger_hunter_task_2), text(details.getWindow().getDecorView(), R.id.tvTaskTitle2));
		// This mission has no third task, so that row is gone, and the video button is invisible
		// but still takes its space.
		assertEquals(View.GONE, details.findViewById(R.id.relLayoutTask3).getVisibility());
		assertEquals(View.INVISIBLE, details.findViewById(R.id.btnYouTube).getVisibility());

		((CheckBox) details.findViewById(R.id.cbTask1)).performClick();
		// A second MissionDetails built from the same intent must read the task tick back.
		MissionDetails again = Robolectric.buildActivity(MissionDetails.class, intent).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.cbTask1)).isChecked());

		// The walkthrough button passes the stranger_walkthrough_url entry at index 0 as the url
		// extra.
		details.findViewById(R.id.btnWalkThrough).performClick();
		assertEquals(main.getResources().getStringArray(R.array.stranger_walkthrough_url)[0],
				shadowOf(details).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void checklistGroupsExpandAndTicksSurvive() {
		Main main = MainTest.start();
		MainTest.open(main, 2);
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expListView);
		String[] groups = main.getResources().getStringArray(R.array.array_checklist_groups);
		String[] tasks = main.getResources().getStringArray(R.array.array_checklist_descs);
		assertEquals(groups.length, list.getExpandableListAdapter().getGroupCount());
		// Each of the first five groups starts expanded.
		for (int g = 0; g < 5; g++) assertTrue(list.isGroupExpanded(g));
		// The first four tasks each have a group of their own; the rest share the fifth.
		assertEquals(tasks.length - 4, list.getExpandableListAdapter().getChildrenCount(4));
		// Tasks 0 to 3 fill groups 0 to 3, so group 4 starts at task 4 and its child 1 is task 5.
		assertEquals(tasks[5], text(child(main, 4, 1), R.id.tvTask));

		// Ticking that child must survive a switch to section 0 and back, while its neighbour,
		// child 0, stays unticked.
		child(main, 4, 1).findViewById(R.id.cbTask).performClick();
		MainTest.open(main, 0);
		MainTest.open(main, 2);
		assertTrue(((CheckBox) child(main, 4, 1).findViewById(R.id.cbTask)).isChecked());
		assertFalse(((CheckBox) child(main, 4, 0).findViewById(R.id.cbTask)).isChecked());
	}

	@Test
	public void achievementsShowTheirTextsAndTicksSurvive() {
		Main main = MainTest.start();
		// Section 4 lists one row per entry of the achievements array.
		MainTest.open(main, 4);
		ListView list = (ListView) main.findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		assertEquals(main.getResources().getStringArray(R.array.array_achievements).length, adapter.getCount());
		// Row 1 is the big score achievement, showing its name, description, note and both
		// platforms' texts.
		View row = adapter.getView(1, null, list);
		assertEquals(main.getString(R.string.ach_big_score_name), text(row, R.id.tvTitle));
		assertEquals(main.getString(R.string.ach_big_score_desc), text(row, R.id.tvDesc));
		assertEquals(main.getString(R.string.ach_big_score_note), text(row, R.id.tvNote));
		assertEquals(main.getString(R.string.ach_big_score_xbox), text(row, R.id.tvXbox));
		assertEquals(main.getString(R.string.ach_big_score_ps), text(row, R.id.tvPs));

		row.findViewById(R.id.cbAchievement).performClick();
		MainTest.open(main, 0);
		MainTest.open(main, 4);
		list = (ListView) main.findViewById(R.id.listView);
		assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.cbAchievement)).isChecked());
		// Row 1's tick is read back after the switch, and row 0 stays unticked.
		assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cbAchievement)).isChecked());
	}
}
