// Stand-in for the outside travel-link updater (link.LinkUpdater): the serving flow hands it an
// order whose travel goes on; it keeps the travels being updated until they are done.
package link;

import android.app.Activity;
import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LinkUpdater {

    private static final LinkUpdater INSTANCE = new LinkUpdater();

    private final Set<String> updating = ConcurrentHashMap.newKeySet();

    public static LinkUpdater getInstance() {
        return INSTANCE;
    }

    public void update(Activity activity, String travelId, String orderId) {
        if (travelId != null) {
            updating.add(travelId);
        }
    }

    public void done(String travelId) {
        updating.remove(travelId);
    }

    public boolean isUpdating(Context context) {
        return !updating.isEmpty();
    }
}
