// Stands in for the didichuxing foundation RPC SDK's @Transportation annotation (the transport class of a
// service; the RpcServiceProxy stand-in always sends through OkHttp).
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Transportation {
    Class<?> value();
}
