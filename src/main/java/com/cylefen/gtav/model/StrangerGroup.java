/*
 * A named group whose item list stays null until setItems assigns it; the name is fixed.
 */
package com.cylefen.gtav.model;

import java.util.ArrayList;

public class StrangerGroup {

	private String name;
	private ArrayList items;

	public StrangerGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

}
