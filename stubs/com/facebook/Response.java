package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's Response: the answer to a Request, with nothing in it beyond what the
 * request's callback is given.
 */
public class Response {
}
