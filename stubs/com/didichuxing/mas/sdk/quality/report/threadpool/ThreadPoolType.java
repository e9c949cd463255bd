// Stand-in for the MAS quality SDK's pool kinds (com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType).
package com.didichuxing.mas.sdk.quality.report.threadpool;

public enum ThreadPoolType {
    CACHED, FIXED, SCHEDULED, SINGLE, CUSTOM
}
