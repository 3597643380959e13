package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook Android SDK's WebDialog: nothing is shown; a requests (invite) dialog answers
 * later on the main thread as if the request had been sent.
 */
public class WebDialog {
	private final OnCompleteListener listener;

	private WebDialog(OnCompleteListener listener) {
		this.listener = listener;
	}

	public void show() {
		// Unlike the SDK, nothing is shown: the listener always gets the same request id and no
		// error.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bundle values = new Bundle();
				values.putString("request", "200000000000001");
				listener.onComplete(values, null);
			}
		});
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(listener);
		}
	}
}
