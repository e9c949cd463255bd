// Stands in for the message-center SDK's message-class lookup (lookup.Lookup): the tags, topic
// and priority a message class is pushed under.
package lookup;

import java.util.Set;

public interface Lookup {
    Set<String> getTags(Class<?> messageClass);

    String getTopic(Class<?> messageClass);

    int getPriority(Class<?> messageClass);
}
