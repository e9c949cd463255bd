// Stand-in for the JVMTI APM library's error when the JVMTI environment cannot be prepared.
package com.didi.tools.jvmti.exception;

public class JvmTiEnvFailException extends RuntimeException {
    public JvmTiEnvFailException(String prefix, String envName, String message, String suffix) {
        super(prefix + envName + message + suffix);
    }
}
