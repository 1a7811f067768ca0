// Stand-in for the billing client's purchase: only the sku that was bought.
package com.cylefen.gtav.util.billing;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
