/*
 * Shows one mission's tasks in up to six fixed rows, each with a checkbox, plus a walkthrough
 * button, a video button and a completion medal. onCreate runs in a fixed order: pick a layout,
 * bind views, read the intent extras, index resource arrays by missionId, load tasks from
 * GameDatabase, fill the rows, then attach listeners. missionType decides every branch: only a
 * value equal to MissionType.STORY's name takes the story path, and any other value uses the
 * stranger arrays and queries.
 */
package com.cylefen.gtav.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylefen.gtav.R;
import com.cylefen.gtav.db.GameDatabase;
import com.cylefen.gtav.model.MissionEntry;
import com.cylefen.gtav.util.DatabaseOpener;
import com.cylefen.gtav.util.Logger;
import com.cylefen.gtav.misc.MissionType;

import java.util.ArrayList;
import java.util.Random;

public class MissionDetails extends Activity {

	private TextView taskTitle1, taskTitle2, taskTitle3, taskTitle4, taskTitle5, taskTitle6;
	private TextView taskSubtitle1, taskSubtitle2, taskSubtitle3, taskSubtitle4, taskSubtitle5, taskSubtitle6;
	private RelativeLayout taskLayout1, taskLayout2, taskLayout3, taskLayout4, taskLayout5, taskLayout6;
	private CheckBox taskCheck1, taskCheck2, taskCheck3, taskCheck4, taskCheck5, taskCheck6;
	private TextView titleText, noTasksText, completionText;
	String missionName, walkthroughUrl, youtubeId;
	/**
	 * This is compared with MissionType.STORY.name(), and any other value selects the stranger
	 * path. It has no default when the extra is absent.
	 */
	private String missionType;
	ArrayList<MissionEntry> tasks;
	private Button walkThroughButton, youTubeButton;
	private GameDatabase missionDb;
	/**
	 * Index i of each array holds the view for task row i. bindViews fills all four arrays from
	 * the numbered fields so that loops can address rows by index.
	 */
	private TextView[] taskTitles = new TextView[6];
	private TextView[] taskSubtitles = new TextView[6];
	private ImageView completionImage;
	private RelativeLayout[] taskLayouts = new RelativeLayout[6];
	private CheckBox[] taskChecks = new CheckBox[6];
	/**
	 * Taken from the "_id" extra and used as a zero-based index into the resource arrays.
	 * loadTasks may shift it by one for two stranger missions, which happens after the arrays have
	 * been read.
	 */
	private int missionId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// setupLayout must come first, because bindViews looks up ids in the content view it sets.
		setupLayout();
		bindViews();
		// The extras must be read before the branch below uses missionType and missionId.
		readIntentExtras();	
		
		String[] walkthroughUrls;
		String[] storyVideos;
		
		if(missionType.compareTo(MissionType.STORY.name())==0) {
			walkthroughUrls = this.getResources().getStringArray(R.array.mission_walkthrough_url);
			storyVideos = this.getResources().getStringArray(R.array.story_missions_yt);
			youtubeId = storyVideos[missionId];
			// A video id of length 0 or 1 counts as no video, so the button stays visible but
			// disabled.
			if(youtubeId.length() <= 1) {
				youTubeButton.setEnabled(false);
			}
		} else {
			walkthroughUrls = this.getResources().getStringArray(R.array.stranger_walkthrough_url);
			// Stranger missions have no video list, so youtubeId stays unset. INVISIBLE keeps the
			// button's space in the layout.
			youTubeButton.setVisibility(View.INVISIBLE);
		}
		
		// This is read before loadTasks, so it uses the unshifted missionId.
		walkthroughUrl = walkthroughUrls[missionId];
		loadTasks();
		bindTasks();
		// Listeners are attached only after bindTasks has set the stored states, because
		// setChecked would otherwise invoke them.
		setupListeners();
		setupActionBar();
		updateWalkThroughButton();
	
		// This comes last because the medal counts the checkbox states that bindTasks set.
		updateCompletionMedal();
	}
	
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.activity_mission_details));
	}
	
	/**
	 * nextInt(4) yields 0 to 3, and each value picks one of four layouts. All four must share the
	 * same view ids, because bindViews does not know which one was chosen.
	 */
	private void setupLayout() {
		Random random = new Random();
		int result = random.nextInt(4);
		switch(result) {
			case 0:
				setContentView(R.layout.mission_stats_beach);
				break;
			case 1:
				setContentView(R.layout.mission_stats_michael);
				break;
			case 2:
				setContentView(R.layout.mission_stats_trevor);
				break;
			case 3:
				setContentView(R.layout.mission_stats_franklin);
				break;
		}
	}
	
	/**
	 * A URL of length 0 or 1 counts as none, so the button is disabled but stays visible.
	 */
	private void updateWalkThroughButton() {
		if(walkthroughUrl.length() <= 1) walkThroughButton.setEnabled(false);
	}

	private void setupListeners() {
		taskCheck1.setOnCheckedChangeListener(new FirstMissionToggleListener(this));
		taskCheck2.setOnCheckedChangeListener(new SecondMissionToggleListener(this));
		taskCheck3.setOnCheckedChangeListener(new ThirdMissionToggleListener(this));
		taskCheck4.setOnCheckedChangeListener(new FourthMissionToggleListener(this));
		taskCheck5.setOnCheckedChangeListener(new FifthMissionToggleListener(this));
		taskCheck6.setOnCheckedChangeListener(new SixthMissionToggleListener(this));
		walkThroughButton.setOnClickListener(new WalkthroughClickListener(this));
		youTubeButton.setOnClickListener(new YouTubeClickListener(this));
		
	}
	
	/**
	 * Opens the database through DatabaseOpener and passes the task id and state to setTaskChecked
	 * or setStrangerTaskChecked, chosen by missionType. It then closes the database, so each call
	 * opens it again.
	 */
	void saveProgress(int id, int state) {

		missionDb = DatabaseOpener.openDatabase(this, missionDb);
        if(missionType.compareTo(MissionType.STORY.name())==0) {
        	missionDb.setTaskChecked(id, state);
        } else {
        	missionDb.setStrangerTaskChecked(id, state);
        }
		missionDb.close();
		
	}
	
	/**
	 * Looks up every row view and mirrors the numbered fields into the arrays at indexes 0 to 5,
	 * in the same row order as the ids.
	 */
	private void bindViews() {
		
		taskLayout1 = (RelativeLayout) findViewById(R.id.relLayoutTask1);
		taskLayout2 = (RelativeLayout) findViewById(R.id.relLayoutTask2);
		taskLayout3 = (RelativeLayout) findViewById(R.id.relLayoutTask3);
		taskLayout4 = (RelativeLayout) findViewById(R.id.relLayoutTask4);
		taskLayout5 = (RelativeLayout) findViewById(R.id.relLayoutTask5);
		taskLayout6 = (RelativeLayout) findViewById(R.id.relLayoutTask6);
		taskLayouts[0] = taskLayout1;
		taskLayouts[1] = taskLayout2;
		taskLayouts[2] = taskLayout3;
		taskLayouts[3] = taskLayout4;
		taskLayouts[4] = taskLayout5;
		taskLayouts[5] = taskLayout6;
		
		taskSubtitle1 = (TextView) findViewById(R.id.tvTaskSubtitle1);
		taskSubtitle2 = (TextView) findViewById(R.id.tvTaskSubtitle2);
		taskSubtitle3 = (TextView) findViewById(R.id.tvTaskSubtitle3);
		taskSubtitle4 = (TextView) findViewById(R.id.tvTaskSubtitle4);
		taskSubtitle5 = (TextView) findViewById(R.id.tvTaskSubtitle5);
		taskSubtitle6 = (TextView) findViewById(R.id.tvTaskSubtitle6);
		taskSubtitles[0] = taskSubtitle1;
		taskSubtitles[1] = taskSubtitle2;
		taskSubtitles[2] = taskSubtitle3;
		taskSubtitles[3] = taskSubtitle4;
		taskSubtitles[4] = taskSubtitle5;
		taskSubtitles[5] = taskSubtitle6;
		
		taskTitle1 = (TextView) findViewById(R.id.tvTaskTitle1);
		taskTitle2 = (TextView) findViewById(R.id.tvTaskTitle2);
		taskTitle3 = (TextView) findViewById(R.id.tvTaskTitle3);
		taskTitle4 = (TextView) findViewById(R.id.tvTaskTitle4);
		taskTitle5 = (TextView) findViewById(R.id.tvTaskTitle5);
		taskTitle6 = (TextView) findViewById(R.id.tvTaskTitle6);
		taskTitles[0] = taskTitle1;
		taskTitles[1] = taskTitle2;
		taskTitles[2] = taskTitle3;
		taskTitles[3] = taskTitle4;
		taskTitles[4] = taskTitle5;
		taskTitles[5] = taskTitle6;

		taskCheck1 = (CheckBox) findViewById(R.id.cbTask1);
		taskCheck2 = (CheckBox) findViewById(R.id.cbTask2);
		taskCheck3 = (CheckBox) findViewById(R.id.cbTask3);
		taskCheck4 = (CheckBox) findViewById(R.id.cbTask4);
		taskCheck5 = (CheckBox) findViewById(R.id.cbTask5);
		taskCheck6 = (CheckBox) findViewById(R.id.cbTask6);
		taskChecks[0] = taskCheck1;
		taskChecks[1] = taskCheck2;
		taskChecks[2] = taskCheck3;
		taskChecks[3] = taskCheck4;
		taskChecks[4] = taskCheck5;
		taskChecks[5] = taskCheck6;
		
		walkThroughButton = (Button) findViewById(R.id.btnWalkThrough);
		youTubeButton = (Button) findViewById(R.id.btnYouTube);
		
		titleText = (TextView) findViewById(R.id.tvMissionTitle);
		noTasksText = (TextView) findViewById(R.id.tvNoTasks);
		
		completionText = (TextView) findViewById(R.id.tvCompletion);
        completionImage = (ImageView) findViewById(R.id.viewCompletion);
		
	}
	
	/**
	 * With no tasks the medal is gold. Otherwise the method counts checked boxes among the first
	 * tasks.size() rows: all checked gives gold, some gives silver, and none gives bronze. For
	 * example, with 4 tasks and 2 checked, 2 is below 4 and above 0, so the medal is silver; 0 of
	 * 4 reaches the last branch, which is bronze. The count relies on tasks holding at most six
	 * entries, one per row.
	 */
	final void updateCompletionMedal() {
		if(tasks.size()==0) {
			completionText.setText(getString(R.string.completion_gold));
        	completionImage.setColorFilter(getResources().getColor(R.color.gold));
        	Logger.debug("Set Color Gold");
		} else {
			int completed = 0, tasksExisting = tasks.size();
			for(int i = 0; i < tasks.size(); i++) {
				if(taskChecks[i].isChecked()) completed++;
			}
			if(completed == tasksExisting) {
				completionText.setText(getString(R.string.completion_gold));
	        	completionImage.setColorFilter(getResources().getColor(R.color.gold));
	        	Logger.debug("Set Color Gold");
			} else if( completed < tasksExisting && completed > 0 ) {
				completionText.setText(getString(R.string.completion_silver));
	        	completionImage.setColorFilter(getResources().getColor(R.color.silver));
	        	Logger.debug("Set Color Silver");
			}else {
				completionText.setText(getString(R.string.completion_bronze));
	        	completionImage.setColorFilter(getResources().getColor(R.color.bronze));
	        	Logger.debug("Set Color Bronze");
			}
		}
	}
	
	/**
	 * Without extras, this calls onBackPressed and leaves the fields unset. With extras, missing
	 * keys give "Unknown Mission" and 0, while missionType has no default.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		if(extras==null) {
			onBackPressed();
		} else {
			missionName = extras.getString("mission", "Unknown Mission");
			missionId = extras.getInt("_id", 0);
			missionType = extras.getString("mission_type");
		}
	}
	
	/**
	 * Story missions query by missionId directly. For stranger missions, "epsilon_exercising_desc"
	 * moves the id down by one and "epsilon_delivering_desc" moves it up by one before the lookup,
	 * and the shifted value stays in missionId. For example, an _id of 12 for the exercising entry
	 * queries tasks for 11.
	 */
	private void loadTasks() {
		Logger.debug("FK: "+missionId);
		missionDb = DatabaseOpener.openDatabase(this, missionDb);
		if(missionType.compareTo(MissionType.STORY.name())==0) {
			tasks = missionDb.getTasksForMission(missionId);
		} else {
			Logger.debug("Before: "+missionId + "Name: "+missionName);
			// Two Epsilon missions need a shifted id for the task lookup
			if(missionName.compareTo("epsilon_exercising_desc")==0) missionId--;
			if(missionName.compareTo("epsilon_delivering_desc")==0) missionId++;
			Logger.debug("After: "+missionId);
			tasks = missionDb.getTasksForStranger(missionId);

		}
		// The database is closed right after the query; tasks keeps the loaded list.
		missionDb.close();
	}
	
	/**
	 * The mission title and each task's title and subtitle are resource names, resolved to string
	 * ids at runtime through getIdentifier. Rows from tasks.size() onward are hidden with GONE.
	 * For example, with 3 tasks, rows 0 to 2 are filled and rows 3 to 5 are removed from the
	 * layout.
	 */
	private void bindTasks() {
		titleText.setText(this.getResources().getIdentifier(missionName, "string", getPackageName()));
		for(int i = 0; i < tasks.size(); i++) {
			Logger.debug("Set title: "+tasks.get(i).getTitle());
			taskTitles[i].setText(this.getResources().getIdentifier(tasks.get(i).getTitle(), "string", getPackageName()));
			taskSubtitles[i].setText(this.getResources().getIdentifier(tasks.get(i).getSubtitle(), "string", getPackageName()));
			// A stored value of 0 means unchecked, and any other value means checked.
			if(tasks.get(i).getChecked()==0) {
				taskChecks[i].setChecked(false);
			} else {
				taskChecks[i].setChecked(true);
			}
		}
		
		for(int i = tasks.size(); i < taskLayouts.length; i++) {
			taskLayouts[i].setVisibility(RelativeLayout.GONE);
		}
		
		// The no-tasks text shows only when the list is empty.
		if(tasks.size()>0) {
			noTasksText.setVisibility(TextView.GONE);
		} else {
			noTasksText.setVisibility(TextView.VISIBLE);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// The slide-out-right animation plays on every finish, including Back and Up.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()) {
			// The action bar's Up button is handled exactly like Back.
			case android.R.id.home:
				onBackPressed();
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
