package com.android.vending.util;

/**
 * Stands in for the in-app billing sample's Purchase: a paid order, with the JSON that the store
 * signed and its signature, which the game server verifies.
 */
public class Purchase {
	private final String mOrderId;
	private final String mOriginalJson;
	private final String mSignature;

	public Purchase(String orderId, String originalJson, String signature) {
		mOrderId = orderId;
		mOriginalJson = originalJson;
		mSignature = signature;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}
}
