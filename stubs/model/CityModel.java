// Stand-in for the POI SDK's city-list model (model.CityModel): one city row; address is the city.
package model;

import com.sdk.poibase.model.city.RpcCity;

public class CityModel {
    public CityAddress address;

    public CityModel(CityAddress address) {
        this.address = address;
    }

    /** The city of a row, with its name also readable as cityName. */
    public static class CityAddress extends RpcCity {
        public String getCityName() {
            return name;
        }
    }
}
