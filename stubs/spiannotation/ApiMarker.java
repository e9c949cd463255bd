// Stand-in for the marker annotation spiannotation.ApiMarker (kept for code shrinking in the original build).
package spiannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
