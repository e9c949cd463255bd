// Stand-in for the map SDK's card config: the card's type key and its callback.
package cardview;

public class CardConfig {
    public final String type;
    public final CardCallback callback;

    public CardConfig(String type, CardCallback callback) {
        this.type = type;
        this.callback = callback;
    }
}
