/*
 * Holds one checklist entry with a fixed id and label plus a count, which is the only mutable
 * field.
 */
package com.cylefen.gtav.model;

public class ChecklistTask {

	private int id;
	private String label;
	private int count;

	public ChecklistTask(int id, String label, int count) {
		this.id = id;
		this.label = label;
		this.count = count;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
