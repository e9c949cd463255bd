// Stands in for the message-center SDK's declaration of a message class's topic, tags and
// priority, read by LookupFactory's lookup.
package lookup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PushTopic {
    String value();

    String[] tags() default {};

    int priority() default 0;
}
