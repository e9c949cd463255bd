// Stand-in for the Apollo toggle SDK's log record (com.didichuxing.apollo.sdk.log.ApolloLog).
package com.didichuxing.apollo.sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A log record the SDK hands to its ILogDelegate: key/value entries. */
public class ApolloLog {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public ApolloLog put(String key, Object value) {
        entries.put(key, value);
        return this;
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return entries.entrySet();
    }
}
