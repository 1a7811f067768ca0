package com.cylefen.gtav.model;

/**
 * A story mission row. The title is a string resource name; the state is 1 when ticked.
 */
public class Mission {

	private int id;
	private String titleKey;
	private int state;

	public Mission(int id, String titleKey, int state, int gold) {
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
