/*
 * Single-method callback that receives a selected RpcCity.
 */
package app.address;

import com.sdk.poibase.model.city.RpcCity;

public interface CityCallback {

    void onCitySelected(RpcCity selectedCity);

}
