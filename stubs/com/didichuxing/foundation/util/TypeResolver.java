// Stands in for the didichuxing foundation util SDK's TypeResolver: the type argument a callback
// object was declared with, e.g. Foo for `new Callback<Foo>() {...}`.
package com.didichuxing.foundation.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;

public final class TypeResolver {

    private TypeResolver() {
    }

    /** The first type argument of the generic supertype the object's class implements or extends; Object if none. */
    public static Type resolveType(Object object) {
        if (object == null) {
            return Object.class;
        }
        Type found = find(object.getClass(), new HashMap<TypeVariable<?>, Type>());
        return found == null ? Object.class : found;
    }

    private static Type find(Class<?> cls, Map<TypeVariable<?>, Type> bindings) {
        if (cls == null || cls == Object.class) {
            return null;
        }
        // Interfaces first, then the superclass.
        Type[] interfaces = cls.getGenericInterfaces();
        Type[] supers = new Type[interfaces.length + 1];
        System.arraycopy(interfaces, 0, supers, 0, interfaces.length);
        supers[interfaces.length] = cls.getGenericSuperclass();
        for (Type type : supers) {
            Type found;
            if (type instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) type;
                Class<?> raw = (Class<?>) p.getRawType();
                Type[] args = p.getActualTypeArguments();
                if (raw.isInterface() && raw.getGenericInterfaces().length == 0) {
                    found = bind(args[0], bindings);
                } else {
                    Map<TypeVariable<?>, Type> next = new HashMap<>();
                    TypeVariable<?>[] vars = raw.getTypeParameters();
                    for (int i = 0; i < vars.length && i < args.length; i++) {
                        next.put(vars[i], bind(args[i], bindings));
                    }
                    found = find(raw, next);
                }
            } else {
                found = type instanceof Class ? find((Class<?>) type, new HashMap<TypeVariable<?>, Type>()) : null;
            }
            if (found != null && !(found instanceof TypeVariable)) {
                return found;
            }
        }
        return null;
    }

    private static Type bind(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable && bindings.containsKey(type)) {
            return bindings.get(type);
        }
        return type;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }
}
