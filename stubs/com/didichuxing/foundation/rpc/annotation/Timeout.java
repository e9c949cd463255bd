// Stands in for the didichuxing foundation RPC SDK's @Timeout annotation (milliseconds).
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Timeout {
    long connectTimeout() default 0L;

    long readTimeout() default 0L;

    long writeTimeout() default 0L;
}
