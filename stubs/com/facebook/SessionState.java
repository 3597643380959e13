package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's SessionState: the states that the stand-in Session goes through. A
 * stand-in session never starts with a cached token, so it is never CREATED_TOKEN_LOADED.
 */
public enum SessionState {
	/**
	 * The SDK's enum also has OPENING, OPENED_TOKEN_UPDATED and CLOSED_LOGIN_FAILED, which this
	 * one lacks.
	 */
	CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED
}
