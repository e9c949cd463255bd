/*
 * Holds a line id and its status, read by Gson or by fromJson with the same keys.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class OutParkLineStatusData {
    @SerializedName(value = "line_id")
    public int mLineId;
    @SerializedName(value = "status")
    public int mStatus;

    public static OutParkLineStatusData fromJson(JSONObject obj) {
        if (obj == null)
            return null;
        OutParkLineStatusData outParkLineStatus = new OutParkLineStatusData();
        // fromJson gives null for a null object, and a missing or non-numeric key reads as 0.
        outParkLineStatus.mLineId = obj.optInt("line_id");
        outParkLineStatus.mStatus = obj.optInt("status");
        return outParkLineStatus;
    }

    @Override
    public String toString() {
        return "DortaVikOutParkLineStatusData{" +
            "mLineId=" + mLineId +
            ", mStatus=" + mStatus +
            '}';
    }
}
