// Stand-in for the billing client's result: a response code (0 = success) and a message.
package com.cylefen.gtav.util.billing;

public class ApiResult {
	public static final int RESPONSE_OK = 0;
	public static final int RESPONSE_ERROR = 6;

	private final int response;
	private final String message;

	public ApiResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == RESPONSE_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
