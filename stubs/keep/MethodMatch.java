// Stand-in for the map router SDK's keep-rule annotation (keep.MethodMatch).
package keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MethodMatch {
    int methodModifiers() default 0;

    String methodReg() default "";
}
