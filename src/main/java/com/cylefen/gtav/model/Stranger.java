package com.cylefen.gtav.model;

/**
 * A stranger mission row; it has the same columns as a story mission.
 */
public class Stranger extends Mission {

	public Stranger(int id, String titleKey, int state, int gold) {
		super(id, titleKey, state, gold);
	}

}
