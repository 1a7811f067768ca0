/*
 * Pairs a name with an untyped item list; the no-argument constructor leaves both null.
 */
package com.cylefen.gtav.model;

import java.util.ArrayList;

public class Section {

	private String name;
	private ArrayList items;

	public Section() {

	}

	public Section(String name, ArrayList items) {
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public ArrayList getItems() {
		return items;
	}

}
