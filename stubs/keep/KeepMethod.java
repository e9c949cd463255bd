// Stand-in for the map router SDK's keep-rule annotation (keep.KeepMethod).
package keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepMethod {
}
