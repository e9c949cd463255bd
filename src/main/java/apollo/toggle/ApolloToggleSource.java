/*
 * Implements ToggleSource by passing each call straight to a static method on the SDK's Apollo
 * class, with no caching or checks of its own; ToggleManager keeps one shared instance as its
 * source.
 */
package apollo.toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggleSource implements ToggleSource {

    @Override
    public IToggle getToggle(String key) {
        return Apollo.hundredtwelvecyfeocvyw(key);
    }

    @Override
    public IToggle fetchToggle(String key, boolean fallback) {
        return Apollo.hundredtwelveoqswz(key, fallback);
    }

}
