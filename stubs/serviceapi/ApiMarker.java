// Stand-in for the marker annotation serviceapi.ApiMarker (kept for code shrinking in the original build).
package serviceapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
