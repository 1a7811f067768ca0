package com.cylefen.gtav.model;

import java.util.ArrayList;

/**
 * A checklist group and its ChecklistTask children. tasks stays null until setTasks is called.
 */
public class ChecklistGroup {

	private String name;
	private ArrayList<ChecklistTask> tasks;

	public ChecklistGroup(String name, int checked) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ArrayList<ChecklistTask> getTasks() {
		return tasks;
	}

	public void setTasks(ArrayList<ChecklistTask> tasks) {
		this.tasks = tasks;
	}

}
