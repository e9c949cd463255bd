/*
 * Forwards each log call from the logging base class to the listener registered on the TtsLogProxy
 * singleton, and drops the call when no listener is set.
 */
package com.didi.speechsynthesizer.publicutility;

import logging.LinkUpdater;

/**
 * 开放日志，日志通过回调交由外部打印或上传
 */

public class TtsLogImpl extends LinkUpdater {
    @Override
    public void logMsg(String tag, String msg) {
        new StringBuilder().append("tag:").append(tag).append(",msg:").append(msg);
        TtsLogProxy.LogListener logListener = TtsLogProxy.getInstance().getLogProxy();
        if (logListener != null) {
            logListener.onLog(tag, msg);
        }
    }
}
