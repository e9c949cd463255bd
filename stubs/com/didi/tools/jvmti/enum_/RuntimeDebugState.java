// Stand-in for the JVMTI APM library's runtime debug states (com.didi.tools.jvmti, native).
package com.didi.tools.jvmti.enum_;

public enum RuntimeDebugState {
    KNonJavaDebuggable,
    KJavaDebuggableAtInit
}
