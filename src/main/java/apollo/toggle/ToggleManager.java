/*
 * Resolves feature toggles by key through one static ToggleSource, optionally caching results, and
 * reports each key once to a registered listener. All three public getters go through fetchToggle.
 * getCachedToggle reads and fills the cache, while getToggle and getToggleOrDefault always query
 * the source and leave the cache untouched. The cache is static and shared by every manager, but
 * the reported-key set and the listener belong to each instance, so two managers report the same
 * key separately.
 */
package apollo.toggle;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;

public class ToggleManager {

    public static final ToggleSource defaultSource = new ApolloToggleSource();
    /**
     * Created lazily on the first fetchToggle call rather than when the class loads.
     */
    public static HashMap<String, IToggle> toggleCache = null;

    /**
     * Used as a set: only the presence of a key matters, and the stored value is always true.
     */
    public HashMap<String, Boolean> reportedKeys = new HashMap<>();
    public ToggleListener listener;

    public interface ToggleListener {

        void onToggleReported(String key, String data);

    }

    public IToggle getToggle(String key) {
        return getToggleOrDefault(key, false);
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public IToggle getCachedToggle(String key) {
        return fetchToggle(key, false, true);
    }

    public IToggle getToggleOrDefault(String key, boolean fallback) {
        return fetchToggle(key, fallback, false);
    }

    /**
     * isCache selects the path. Example: two getCachedToggle("k") calls with a listener set. The
     * first misses, asks the source, stores the result and reports "[apollo]" plus its JSON. The
     * second hits the cache and reports nothing.
     */
    public final IToggle fetchToggle(String key, boolean fallback, boolean isCache) {
        if (toggleCache == null) {
            toggleCache = new HashMap<>();
        }

        IToggle ret = null;
        String from = "";
        if (isCache) {
            ret = toggleCache.get(key);
            // This label only marks a possible cache hit; a miss below overwrites it with the
            // source label.
            from = "[cache]";
        }

        if (ret == null) {
            ret = defaultSource.fetchToggle(key, fallback);

            if (isCache) {
                // A null result from the source is stored as well, so a later cached lookup reads
                // null and queries the source again.
                toggleCache.put(key, ret);
            }
            from = "[apollo]";
        }

        // Each key is reported to the listener only once
        if (listener != null) {
            if (ret != null) {
                // Keys fetched while no listener was set, or whose toggle came back null, stay
                // unreported and can still be reported on a later call; null or empty keys never
                // are.
                if (!TextUtils.isEmpty(key) && reportedKeys.get(key) == null) {
                    reportedKeys.put(key, true);
                    listener.onToggleReported(key, from + ret.toJsonObject().toString());
                }
            }

        }

        return ret;
    }

}
