/*
 * Relays the action bar category drop-down to CheatsFragment: positions 0 to 2 load the matching
 * cheat category, and any other position loads nothing. Either way the current adapter is
 * notified, and the event is reported as handled.
 */
package com.cylefen.gtav.fragment;

import android.app.ActionBar;

class CheatsNavigationListener implements ActionBar.OnNavigationListener {
	final CheatsFragment cheatsFragment;
	
	CheatsNavigationListener(CheatsFragment cheatsFragment) {
		this.cheatsFragment = cheatsFragment;
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		switch (itemPosition) {
		case 0:
			cheatsFragment.loadCategory(0);
			break;
		case 1:
			cheatsFragment.loadCategory(1);
			break;
		case 2:
			cheatsFragment.loadCategory(2);
			break;
		}

		cheatsFragment.cheatsAdapter.notifyDataSetChanged();
		return true;
	}
}
