// Stand-in for the ads library's ad size; holds only the banner size b the app uses.
package com.google.ads;

public class g {
	public static final g b = new g();

	private g() {
	}
}
