// Stand-in for the SFC UI kit's items.OrderCard: the list item of one SFC order card.
package items;

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;

public final class OrderCard {
    private OrderCard() {
    }

    public static class Item {
        public final SFCOrderResponse.Order order;

        public Item(SFCOrderResponse.Order order) {
            this.order = order;
        }
    }
}
