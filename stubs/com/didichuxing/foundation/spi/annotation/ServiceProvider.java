// Stand-in for the didichuxing foundation SPI annotation (com.didichuxing.foundation.spi.annotation.ServiceProvider).
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service type or provider; providers are listed in META-INF/services and found
 * through spi.ServiceFinder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value() default {};
    String alias() default "";
}
