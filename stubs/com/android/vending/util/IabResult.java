package com.android.vending.util;

/**
 * Stands in for the in-app billing sample's IabResult: the outcome of a billing operation, a
 * response code (0 is success) and a message.
 */
public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// The message is kept as given; the sample's IabResult appends the response's description
		// to it.
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
