// Stand-in for the marker annotation markers.ApiMarker (kept for code shrinking in the original build).
package markers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
