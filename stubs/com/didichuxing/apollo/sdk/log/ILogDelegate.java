// Stand-in for the Apollo toggle SDK's log delegate (com.didichuxing.apollo.sdk.log.ILogDelegate).
package com.didichuxing.apollo.sdk.log;

/** Receives the SDK's log and error records once set with Apollo.setLogDelegate. */
public interface ILogDelegate {

    void saveLog(ApolloLog log);

    void saveErrorLog(ApolloErrorLog log);
}
