package spi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry. Providers are listed in META-INF/services/&lt;interface&gt; files
 * (java.util.ServiceLoader), shipped with the main code. Every lookup form the code uses answers
 * from here; with nothing registered a lookup is empty and its get() is null.
 */
public final class ServiceFinder {

    private static final Map<Class<?>, List<Object>> CACHE = new ConcurrentHashMap<>();

    private ServiceFinder() {
    }

    public static <S> Services<S> find(Class<S> type) {
        return new Services<>(type, providers(type));
    }

    public static <S> Services<S> load(Class<S> type) {
        return find(type);
    }

    public static <S> Services<S> of(Class<S> type) {
        return find(type);
    }

    public static <S> Services<S> forClass(Class<S> type) {
        return find(type);
    }

    public static <S> Services<S> findAll(Class<S> type) {
        return find(type);
    }

    public static <S> Services<S> loadAll(Class<S> type) {
        return find(type);
    }

    public static <S> Services<S> getServices(Class<S> type) {
        return find(type);
    }

    /**
     * The providers of type whose registration annotation (any annotation with an alias()) names
     * alias.
     */
    public static <S> Services<S> forAlias(Class<S> type, String alias) {
        List<S> matches = new ArrayList<>();
        for (S provider : providers(type)) {
            if (alias != null && alias.equals(aliasOf(provider.getClass()))) {
                matches.add(provider);
            }
        }
        return new Services<>(type, matches);
    }

    static String aliasOf(Class<?> implementation) {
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

    /** One instance per provider class, made on first lookup and kept. */
    @SuppressWarnings("unchecked")
    private static <S> List<S> providers(Class<S> type) {
        return (List<S>) CACHE.computeIfAbsent(type, t -> {
            List<Object> list = new ArrayList<>();
            Iterator<?> it = ServiceLoader.load(t, ServiceFinder.class.getClassLoader()).iterator();
            while (true) {
                try {
                    if (!it.hasNext()) {
                        break;
                    }
                    list.add(it.next());
                } catch (ServiceConfigurationError | LinkageError e) {
                    // A listed provider whose class cannot be loaded or made is skipped.
                }
            }
            return Collections.unmodifiableList(list);
        });
    }

    /** The providers found for one type, in registration order. */
    public static final class Services<S> implements Iterable<S> {
        private final Class<S> type;
        private final List<S> providers;

        Services(Class<S> type, List<S> providers) {
            this.type = type;
            this.providers = providers;
        }

        /** The first provider, or null when none is registered. */
        public S get() {
            return providers.isEmpty() ? null : providers.get(0);
        }

        /** A new instance of the first provider's class, or null when none is registered. */
        @SuppressWarnings("unchecked")
        public S create() {
            S first = get();
            if (first == null) {
                return null;
            }
            try {
                return (S) first.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + first.getClass().getName()
                        + " for " + type.getName(), e);
            }
        }

        @Override
        public Iterator<S> iterator() {
            return providers.iterator();
        }
    }
}
