// Stand-in for the POI SDK's address-page callback (df0.AddressCallback): the picked address.
package df0;

public interface AddressCallback {
    void onAddressResult(int requestCode, String result);
}
