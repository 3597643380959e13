package com.google.analytics.tracking.android;

/**
 * Stand-in for the Google Analytics v3 Tracker: nothing is tracked.
 */
public interface Tracker {
}
