/*
 * Holds one achievement's text keys, its checked flag and its number. AchievementAdapter reads
 * them to fill a row, and AchievementClickListener flips the flag after storing it.
 */
package com.cylefen.gtav.model;

/**
 * An achievement. Every text is a string resource name; checked is 1 when ticked.
 */
public class Achievement {

	private String name;
	private String desc;
	private String note;
	private String ps3;
	private String xbox;
	/**
	 * Read as ticked when nonzero; the click listener only ever sets 0 or 1.
	 */
	private int checked;
	/**
	 * The key passed to Main.setAchievementState.
	 */
	private int number;

	public Achievement(String name, String desc, String note, String ps3, String xbox, int checked, int number) {
		this.name = name;
		this.desc = desc;
		this.note = note;
		this.ps3 = ps3;
		this.xbox = xbox;
		this.checked = checked;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getNote() {
		return note;
	}

	public String getPs3() {
		return ps3;
	}

	public String getXbox() {
		return xbox;
	}

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public int getNumber() {
		return number;
	}

}
