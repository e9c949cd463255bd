// Stand-in for the marker annotation marker.ApiExtension (kept for code shrinking in the original build).
package marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiExtension {
}
