// Stand-in for the marker annotation annotations.ApiEntry (marks public entry points for code shrinking in the original build).
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApiEntry {
}
