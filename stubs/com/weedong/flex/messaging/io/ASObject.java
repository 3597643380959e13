package com.weedong.flex.messaging.io;

import java.util.HashMap;

/**
 * Replacement for the weedong Flex AMF library's ASObject: an ActionScript object from an AMF answer, as a map
 * from its property names to their values.
 */
public class ASObject extends HashMap<String, Object> {
}
