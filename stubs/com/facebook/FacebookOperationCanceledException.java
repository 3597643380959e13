package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's FacebookOperationCanceledException: the error of a dialog that the
 * user cancelled.
 */
public class FacebookOperationCanceledException extends FacebookException {
}
