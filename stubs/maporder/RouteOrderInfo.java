// Stand-in for the map SDK's route order info (maporder.RouteOrderInfo): order facts for routing.
package maporder;

public class RouteOrderInfo {
    private int priceMode;

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public int getPriceMode() {
        return priceMode;
    }
}
