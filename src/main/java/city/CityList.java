/*
 * Gson model of a versioned city list split into named groups, each holding its cities.
 */
package city;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityList {

    @SerializedName("version")
    public int version;

    @SerializedName("groups")
    public ArrayList<Group> list;

    public boolean isValid() {
        // Returns true without checking any field, even when list is null.
        return true;
    }

    public class Group {
        @SerializedName("name")
        public String groupName;

        @SerializedName("cities")
        public ArrayList<City> allList;
    }
}
