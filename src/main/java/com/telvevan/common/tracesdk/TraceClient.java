package com.telvevan.common.tracesdk;

/** A trace upload client; the location manager holds none until tracing is set up. */
public class TraceClient {
}
