// Stand-in for the upgrade SDK's reflection helper (reflection.ReflectionInvoker): calls a static
// method by name; any failure yields null.
package reflection;

import java.lang.reflect.Method;

public final class ReflectionInvoker {
    private ReflectionInvoker() {
    }

    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = clazz.getMethod(name, types == null ? new Class<?>[0] : types);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            return null;
        }
    }
}
