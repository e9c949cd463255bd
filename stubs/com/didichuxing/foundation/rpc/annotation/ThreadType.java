// Stands in for the didichuxing foundation RPC SDK's ThreadType (which thread a callback runs on).
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
