// Stand-in for the ads library's ad size; holds only the banner size the app uses.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
