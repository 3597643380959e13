package com.weedong.flex.amf;

/**
 * Replacement for the weedong Flex AMF library's AMF3Object: marks a call argument to be sent in AMF3 form.
 * The replacing AMFConnection always sends AMF3, so it just passes the value on.
 */
public class AMF3Object {
	private final Object value;

	public AMF3Object(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
