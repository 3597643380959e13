package com.facebook.model;

/**
 * Stand-in for the Facebook Android SDK's GraphUser: the user that a me-request answers with.
 */
public interface GraphUser {
	/**
	 * The SDK's GraphUser extends GraphObject and has more getters; this one has only these two.
	 */
	String getId();

	String getName();
}
