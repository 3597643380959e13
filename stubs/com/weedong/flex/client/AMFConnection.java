package com.weedong.flex.client;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.weedong.flex.amf.AMF3Object;
import com.weedong.flex.messaging.io.ASObject;

import flex.messaging.io.amf.client.exceptions.ClientStatusException;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Replacement for the weedong Flex AMF library's AMFConnection: hands the work (AMF3 over HTTP POST) on to
 * BlazeDS's client, flex.messaging.io.amf.client.AMFConnection, and turns what comes back into the types
 * that the callers cast to: every object or map into an ASObject, every array or list into an ArrayList.
 * A call from the main thread throws NetworkOnMainThreadException, as a device's network does.
 */
public class AMFConnection {
	private final flex.messaging.io.amf.client.AMFConnection connection = new flex.messaging.io.amf.client.AMFConnection();

	public void connect(String url) throws ClientStatusException {
		connection.connect(url);
	}

	/**
	 * Sends the cookies as the Cookie header of each call. The map is only read.
	 */
	public void setCookies(Map<String, String> cookies) {
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> cookie : cookies.entrySet()) {
			if (header.length() > 0) {
				header.append("; ");
			}
			header.append(cookie.getKey()).append('=').append(cookie.getValue());
		}
		if (header.length() > 0) {
			connection.addHttpRequestHeader("Cookie", header.toString());
		}
	}

	public Object call(String command, Object... args) throws ClientStatusException, ServerStatusException {
		// as on a device, where a network call on the main thread throws (StrictMode's default for apps)
		if (Looper.getMainLooper().isCurrentThread()) {
			throw new NetworkOnMainThreadException();
		}
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = args[i] instanceof AMF3Object ? ((AMF3Object) args[i]).getValue() : args[i];
		}
		return convert(connection.call(command, values));
	}

	public void close() {
		connection.close();
	}

	private static Object convert(Object value) {
		if (value instanceof Map) {
			ASObject object = new ASObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				object.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
			}
			return object;
		}
		if (value instanceof Object[]) {
			value = Arrays.asList((Object[]) value);
		}
		if (value instanceof Collection) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object item : (Collection<?>) value) {
				list.add(convert(item));
			}
			return list;
		}
		return value;
	}
}
