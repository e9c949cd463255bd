// Stand-in for the map SDK's card manager on the pickup page: one card per type, its visibility
// record, and hiding the other visible cards when one is shown.
package cardmanager;

import android.widget.FrameLayout;

import com.didi.sdk.business.api.ContextProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import cardview.Card;
import cardview.CardConfig;

public class CardManager {
    private static final CardManager INSTANCE = new CardManager();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Boolean> visible = new LinkedHashMap<>();

    public static CardManager getInstance() {
        return INSTANCE;
    }

    public synchronized Card createCard(CardConfig config) {
        if (config == null || ContextProvider.getInstance().getAppContext() == null) return null;
        Card card = new Card(config, new FrameLayout(ContextProvider.getInstance().getAppContext()));
        cards.put(config.type, card);
        return card;
    }

    public synchronized void setCardVisible(String type, boolean show) {
        if (show) {
            for (Map.Entry<String, Card> e : cards.entrySet()) {
                if (!e.getKey().equals(type) && e.getValue().config.callback.isShowing()) {
                    e.getValue().config.callback.onHide();
                }
            }
        }
        visible.put(type, show);
    }

    public synchronized boolean isCardVisible(String type) {
        return Boolean.TRUE.equals(visible.get(type));
    }

    public synchronized void removeCard(String type) {
        cards.remove(type);
        visible.remove(type);
    }
}
