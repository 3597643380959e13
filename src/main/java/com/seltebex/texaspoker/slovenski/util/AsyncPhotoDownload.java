package com.seltebex.texaspoker.slovenski.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a photo URL and posts it to the handler as what 10, obj the Bitmap (null when the
 * download or decoding failed).
 */
public class AsyncPhotoDownload extends AsyncTask<String, Void, Bitmap> {

	private Handler mHandler;

	public AsyncPhotoDownload(Context ctx, Handler handler) {
		mHandler = handler;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			// Only the first URL is used. Calling execute() with none throws here, and the catch
			// turns that into a null bitmap.
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			try {
				InputStream in = conn.getInputStream();
				return BitmapFactory.decodeStream(in);
			} finally {
				// Runs after decodeStream returns, so the stream is fully read before the
				// connection closes.
				conn.disconnect();
			}
		} catch (Exception e) {
			CommonTools.DebugLog("AsyncPhotoDownload", "download failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Runs on the main thread. obj may be null, so the handler must treat that as no picture.
		mHandler.obtainMessage(10, bitmap).sendToTarget();
	}
}
