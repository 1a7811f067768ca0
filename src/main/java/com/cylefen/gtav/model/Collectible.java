package com.cylefen.gtav.model;

/**
 * A numbered collectible on a map. Its name is its number, which is what the grid shows and what
 * the database matches on.
 */
public class Collectible {

	private int number;
	private int checked;

	public Collectible(int number, String key, int checked) {
		this.number = number;
		this.checked = checked;
	}

	public int getName() {
		return number;
	}

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

}
