package com.cylefen.gtav.model;

/**
 * An item of the other collections. The title is a string resource name.
 */
public class ChecklistItem {

	private int id;
	private String titleKey;
	private int state;

	public ChecklistItem(int id, String titleKey, int state) {
		this.id = id;
		this.titleKey = titleKey;
		this.state = state;
	}

	public int getId() {
		return id;
	}

	public String getTitleKey() {
		return titleKey;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
