/*
 * Marker annotation for types, kept at runtime so that reflection can detect it.
 */
package app.runtime.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RuntimeModelMarker {
}
