/*
 * Gson model of one city; groupName has no SerializedName, so Gson maps it from a JSON key named
 * groupName.
 */
package city;

import com.google.gson.annotations.SerializedName;

public class City {
    @SerializedName("cityid")
    public int cityID;
    @SerializedName("name")
    public String cityName;
    public String groupName;

    @SerializedName("tags")
    public String tags;

    /**
     * Stays 0 when the JSON omits open_wanliu.
     */
    @SerializedName("open_wanliu")
    public int openCar = 0;
}
