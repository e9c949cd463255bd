package com.didi.sdk.foundation.net.core;

/**
 * How the request's parameters are sent: POST as a form, POST_JSON as a JSON object.
 */
public enum NetRequestType {
    POST,
    POST_JSON
}
