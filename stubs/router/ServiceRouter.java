// Stand-in for DRouter's ServiceRouter: build(type).setAlias(a).getService() answers the first
// provider of type (java.util.ServiceLoader) whose registration annotation's alias() is a.
package router;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ServiceLoader;

public class ServiceRouter<T> {
    private final Class<T> type;
    private String alias = "";

    private ServiceRouter(Class<T> type) {
        this.type = type;
    }

    public static <T> ServiceRouter<T> build(Class<T> type) {
        return new ServiceRouter<>(type);
    }

    public ServiceRouter<T> setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public T getService() {
        for (T provider : ServiceLoader.load(type, ServiceRouter.class.getClassLoader())) {
            if (alias != null && alias.equals(aliasOf(provider.getClass()))) {
                return provider;
            }
        }
        return null;
    }

    private static String aliasOf(Class<?> implementation) {
        for (Annotation annotation : implementation.getAnnotations()) {
            try {
                Method alias = annotation.annotationType().getMethod("alias");
                Object value = alias.invoke(annotation);
                if (value instanceof String) {
                    return (String) value;
                }
            } catch (ReflectiveOperationException ignored) {
                // not an annotation with an alias
            }
        }
        return null;
    }
}
