// Stand-in for the map voice-assistant SDK's order provider (provider.OrderProvider): the host
// app's current order, if any.
package provider;

public interface OrderProvider {
    String getOrderId();
}
