package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook Android SDK's Request: a me-request on an opened session answers with the one
 * stand-in user (id "100000000000001", name "Stand-in User"), later on the main thread as the SDK does.
 */
public class Request {
	private static final GraphUser STAND_IN_USER = new GraphUser() {
		@Override
		public String getId() {
			return "100000000000001";
		}

		@Override
		public String getName() {
			return "Stand-in User";
		}
	};

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(session != null && session.isOpened() ? STAND_IN_USER : null, new Response());
			}
		});
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
