// Stand-in for the Apollo toggle SDK's error record (com.didichuxing.apollo.sdk.log.ApolloErrorLog).
package com.didichuxing.apollo.sdk.log;

/** An error the SDK hands to its ILogDelegate: one key and its value. */
public class ApolloErrorLog {
    private final String key;
    private final String value;

    public ApolloErrorLog(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String errorKey() {
        return key;
    }

    public String errorValue() {
        return value;
    }
}
