// Stand-in for the marker annotation sdkmarkers.SdkApiMarker (kept for code shrinking in the original build).
package sdkmarkers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SdkApiMarker {
}
