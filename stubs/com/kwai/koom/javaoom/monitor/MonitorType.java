// Stand-in for KOOM v1 (com.kwai.koom.javaoom.monitor.MonitorType): what a monitor watches.
package com.kwai.koom.javaoom.monitor;

public enum MonitorType {
    HEAP,
    THREAD,
    FD
}
