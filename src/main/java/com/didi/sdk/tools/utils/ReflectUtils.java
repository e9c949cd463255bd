package com.didi.sdk.tools.utils;

import java.lang.reflect.Field;

/** Reflection helpers. */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Sets the named field of target, looking it up in the target's class and its superclasses.
     * Returns false when no such field exists or it cannot be set.
     */
    public static boolean setField(Object target, String name, Object value) {
        if (target == null || name == null) {
            return false;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
