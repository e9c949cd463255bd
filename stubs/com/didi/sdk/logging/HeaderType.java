/* Stand-in for the logging SDK's header style of a log line. */
package com.didi.sdk.logging;

public enum HeaderType {
    NONE, SHORT, LONG
}
