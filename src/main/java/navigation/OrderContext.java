/*
 * Holds an order id, a business type and an int scene; the constructor sets all three, and the
 * fields stay public and mutable.
 */
package navigation;

public class OrderContext {
    public String orderId;
    public String bizType;
    public int scene;

    public OrderContext(String orderId, String bizType, int scene) {
        this.orderId = orderId;
        this.bizType = bizType;
        this.scene = scene;
    }
}
