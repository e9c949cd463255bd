/*
 * Gson model with two string fields, the park line status and the out-park region data; unlike the
 * other line classes it has no fromJson.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

public class OutParkLineData {
    @SerializedName(value = "park_line_status")
    public String mParkLineStatus;
    @SerializedName(value = "out_park_region_data")
    public String mParkRegionData;

    @Override
    public String toString() {
        return "DortaVikOutParkLineData{" +
            "mParkLineStatus=" + mParkLineStatus +
            ", mParkRegionData='" + mParkRegionData + '\'' +
            '}';
    }
}
