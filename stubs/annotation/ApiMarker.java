// Stand-in for the marker annotation annotation.ApiMarker (kept for code shrinking in the original build).
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
