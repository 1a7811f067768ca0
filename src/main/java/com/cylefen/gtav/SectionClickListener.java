/*
 * Holds one menu entry's position and, when clicked, hands it to Main.showSection, which maps it
 * to a fragment.
 */
package com.cylefen.gtav;

import android.view.View;

/**
 * Opens the section of one menu entry.
 */
class SectionClickListener implements View.OnClickListener {
	private final Main main;
	private final int section;

	SectionClickListener(Main main, int section) {
		this.main = main;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		main.showSection(section);
	}
}
