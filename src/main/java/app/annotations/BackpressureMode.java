/*
 * Documented annotation, kept at runtime, for methods and types. It records one RxJava
 * BackpressureKind in its single value element, which reflection can read.
 */
package app.annotations;

import io.reactivex.annotations.BackpressureKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用途：修饰方法或类型，声明其反压类型
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface BackpressureMode {

    BackpressureKind value();
}
