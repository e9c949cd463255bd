// Stand-in for the DRouter SDK's @Service annotation (com.didi.drouter.annotation.Service).
package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers a provider by alias; here the provider is listed in META-INF/services and
 * spi.ServiceFinder.forAlias reads alias().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] function();
    String alias() default "";
}
