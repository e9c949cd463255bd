package com.didichuxing.bigdata.dp.locsdk.recover;

/**
 * Ways the location manager recovers after repeated failures.
 */
public class LocRecoveryManager {
    public enum RecoveryStrategy {
        /** Restart the location center as it was. */
        RESTART,
        /** Rebuild the location center in degraded mode. */
        DEGRADE
    }
}
