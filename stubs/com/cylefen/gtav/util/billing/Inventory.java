// Stand-in for the billing client's inventory: the set of skus the account owns.
package com.cylefen.gtav.util.billing;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
	private final Set<String> owned;

	Inventory(Set<String> owned) {
		this.owned = new HashSet<String>(owned);
	}

	public boolean hasPurchase(String sku) {
		return owned.contains(sku);
	}
}
