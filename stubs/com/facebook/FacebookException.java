package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's FacebookException: the error that the SDK hands to its listeners.
 */
public class FacebookException extends RuntimeException {
}
