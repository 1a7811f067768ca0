// Stand-in for the billing client's exception: carries a response code and message.
package com.cylefen.gtav.util.billing;

public class ApiException extends Exception {
	private final int response;

	public ApiException(int response, String message, Exception cause) {
		super(message, cause);
		this.response = response;
	}

	public int getResponse() {
		return response;
	}
}
