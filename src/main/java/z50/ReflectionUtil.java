/*
 * Looks up classes, declared methods and declared fields by name through reflective handles to
 * Class.forName, Class.getDeclaredMethod and Class.getDeclaredField, captured once when the class
 * loads. getMethod and getField check isReflectionReady, resolve the member and make it
 * accessible. invokeMethod, setField and getFieldValue build on them and swallow any failure,
 * printing the stack trace and then returning null, doing nothing or returning the default.
 */
package z50;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    public static final String TAG = "ReflectionUtil";

    public static Method forNameMethod = null;
    public static Method getDeclaredMethodMethod = null;
    public static Method getDeclaredFieldMethod = null;

    static {
        try {
            // If one lookup throws, the later ones are skipped and stay null, so isReflectionReady
            // returns false for the life of the process.
            forNameMethod = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
            getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
            getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", new Class[]{String.class});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isReflectionReady() {
        return forNameMethod != null && getDeclaredMethodMethod != null && getDeclaredFieldMethod != null;
    }


    /**
     * Returns null when the method cannot be resolved, when the call throws, or when the method is
     * void; src is ignored by Method.invoke for static methods.
     */
    public static Object invokeMethod(@NonNull Object src, @NonNull String className, @NonNull String methodName, Class[] paramTypes, Object... params)  {
        Object result = null;
        try {
            Method method = getMethod(className, methodName, paramTypes);
            if (method != null) {
                result = method.invoke(src, params);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void setField(@NonNull Object src, @NonNull String className, @NonNull String fieldName, Object value) {
        try {
            Field field = getField(className, fieldName);
            if (field != null) {
                field.set(src, value);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    public static Method getMethod(@NonNull String className, @NonNull String methodName, Class[] paramTypes)  {
        Method method = null;
        if (isReflectionReady()) {
            try {
                // forName is static, hence the null receiver; className must be the binary name,
                // such as "java.lang.String".
                Class objClass = (Class)forNameMethod.invoke(null, className);
                // Finds only methods declared on that exact class, not inherited ones, and
                // paramTypes must match exactly; a miss throws and is caught, so null is returned.
                method = (Method)getDeclaredMethodMethod.invoke(objClass, methodName, paramTypes);
                method.setAccessible(true);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return method;
    }

    @Nullable
    public static Field getField(@NonNull String className, @NonNull String fieldName)  {
        Field field = null;

        if (isReflectionReady()) {
            try {
                Class objClass = (Class)forNameMethod.invoke(null, className);
                field = (Field)getDeclaredFieldMethod.invoke(objClass, fieldName);
                field.setAccessible(true);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return field;
    }

    @NonNull
    public static Object getFieldValue(@NonNull Object src, @NonNull String className, @NonNull String fieldName, @NonNull Object defaultValue) {
        try {
            Field field = getField(className, fieldName);
            if (field != null) {
                return field.get(src);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

}
