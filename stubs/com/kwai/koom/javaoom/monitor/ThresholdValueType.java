// Stand-in for KOOM v1 (com.kwai.koom.javaoom.monitor.ThresholdValueType): the unit of a monitor threshold.
package com.kwai.koom.javaoom.monitor;

public enum ThresholdValueType {
    COUNT,
    BYTES,
    PERCENT
}
