// Stand-in for the marker annotation ak0.ApiMarker (kept for code shrinking in the original build).
package ak0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
