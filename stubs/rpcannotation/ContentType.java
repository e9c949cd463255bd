// Stand-in for the RPC SDK's @ContentType annotation (rpcannotation.ContentType): the request body's media type;
// the RpcServiceProxy stand-in sends JSON bodies.
package rpcannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface ContentType {
    String contentType();
}
