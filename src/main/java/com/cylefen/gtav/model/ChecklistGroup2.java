package com.cylefen.gtav.model;

import java.util.ArrayList;

/**
 * A group of the other collections, with its display title, icon drawable name and items.
 */
public class ChecklistGroup2 {

	private String title;
	private String iconName;
	private ArrayList<ChecklistItem> items;

	public ChecklistGroup2(String title, String iconName) {
		this.title = title;
		this.iconName = iconName;
	}

	public String getTitle() {
		return title;
	}

	public String getIconName() {
		return iconName;
	}

	public ArrayList<ChecklistItem> getChildren() {
		return items;
	}

	public void setItems(ArrayList<ChecklistItem> items) {
		this.items = items;
	}

}
