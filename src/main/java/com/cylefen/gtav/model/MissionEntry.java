package com.cylefen.gtav.model;

/**
 * One task of a mission. Title and subtitle are string resource names.
 */
public class MissionEntry {

	private int id;
	private String title;
	private String subtitle;
	private int checked;

	public MissionEntry(int id, String title, String subtitle, int checked) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.checked = checked;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public int getChecked() {
		return checked;
	}

}
