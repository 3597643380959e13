package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x Session: opening it shows no login screen, it opens at once for
 * the one stand-in user (see Request) with a stand-in access token. As in the SDK, every change of state is
 * told to the session's callbacks later on the main thread.
 */
public class Session {
	private static final String ACCESS_TOKEN = "stand-in-access-token";

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Makes a new session the active one and opens it.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		// allowLoginUI is ignored and the session always opens; the SDK with false opens only from
		// a cached token, else returns null.
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	/**
	 * saveSession keeps nothing, so there is never a session to restore.
	 */
	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback,
			Bundle bundle) {
		return null;
	}

	public static void saveSession(Session session, Bundle bundle) {
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return isOpened() ? ACCESS_TOKEN : null;
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public void openForRead(OpenRequest openRequest) {
		addCallback(openRequest.callback);
		setState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation() {
		setState(SessionState.CLOSED);
	}

	/**
	 * No login activity is ever started, so no result is this session's.
	 */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void setState(final SessionState newState) {
		state = newState;
		final List<StatusCallback> toCall = new ArrayList<StatusCallback>(callbacks);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (StatusCallback callback : toCall) {
					callback.call(Session.this, newState, null);
				}
			}
		});
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback statusCallback) {
			callback = statusCallback;
			return this;
		}
	}
}
