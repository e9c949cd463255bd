// Stands in for the message-center SDK's LookupFactory (lookup): makes the lookup that reads a
// message class's @PushTopic declaration (no declaration: no topic, no tags, priority 0).
package lookup;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LookupFactory {

    private LookupFactory() {
    }

    public static Lookup create(Class<?> messageClass) {
        return new Lookup() {
            @Override
            public Set<String> getTags(Class<?> c) {
                PushTopic t = c.getAnnotation(PushTopic.class);
                return t == null ? Collections.<String>emptySet() : new LinkedHashSet<>(java.util.Arrays.asList(t.tags()));
            }

            @Override
            public String getTopic(Class<?> c) {
                PushTopic t = c.getAnnotation(PushTopic.class);
                return t == null ? null : t.value();
            }

            @Override
            public int getPriority(Class<?> c) {
                PushTopic t = c.getAnnotation(PushTopic.class);
                return t == null ? 0 : t.priority();
            }
        };
    }
}
