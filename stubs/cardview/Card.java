// Stand-in for the map SDK's card: one card of a type with its view.
package cardview;

import android.view.View;

public class Card {
    public final CardConfig config;
    private final View view;

    public Card(CardConfig config, View view) {
        this.config = config;
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
