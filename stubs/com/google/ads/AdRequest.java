// Stand-in for the ads library's ad request: an empty request with a no-arg constructor.
package com.google.ads;

public class AdRequest {
	public AdRequest() {
	}
}
