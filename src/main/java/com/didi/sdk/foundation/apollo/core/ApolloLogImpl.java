package com.didi.sdk.foundation.apollo.core;

import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;

import cq.ApolloReporter;

/**
 * The toggle SDK's log delegate: its log and error records are reported as the events
 * "apollo_log" and "apollo_error".
 */
public class ApolloLogImpl implements ILogDelegate {

    @Override
    public void saveLog(ApolloLog log) {
        ApolloReporter.reportLog(log);
    }

    @Override
    public void saveErrorLog(ApolloErrorLog log) {
        ApolloReporter.reportError(log);
    }
}
