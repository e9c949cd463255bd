/*
 * Holds one in-park line segment, filled either by Gson through the annotations or by hand through
 * fromJson, both reading the same keys.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class InParkLineData {
    @SerializedName(value = "section_id")
    public int mSectionId;
    @SerializedName(value = "status")
    public int mStatus;
    @SerializedName(value = "start_index")
    public int mStartIndex;
    @SerializedName(value = "end_index")
    public int mEndIndex;
    @SerializedName(value = "start_ratio")
    public float mStartRatio;
    @SerializedName(value = "end_ratio")
    public float mEndRatio;

    /**
     * Returns null for a null object. Missing ints become 0 through optInt, while missing ratios
     * become NaN through optDouble and stay NaN after the float cast, so test ratios with
     * Float.isNaN, not ==.
     */
    public static InParkLineData fromJson(JSONObject obj) {
        if (obj == null)
            return null;
        InParkLineData linedata = new InParkLineData();
        linedata.mSectionId = obj.optInt("section_id");
        linedata.mStatus = obj.optInt("status");
        linedata.mStartIndex = obj.optInt("start_index");
        linedata.mEndIndex = obj.optInt("end_index");
        linedata.mStartRatio = (float)obj.optDouble("start_ratio");
        linedata.mEndRatio = (float)obj.optDouble("end_ratio");
        return linedata;
    }

    @Override
    public String toString() {
        return "DortaVikInParkLineData{" +
            "mSectionId=" + mSectionId +
            ", mStatus=" + mStatus +
            ", mStartIndex=" + mStartIndex +
            ", mEndIndex=" + mEndIndex +
            ", mStartRatio=" + mStartRatio +
            ", mEndRatio=" + mEndRatio +
            '}';
    }
}
