/*
 * Gson model of a response: errno and errmsg for the result, a search id, and the in-park and
 * out-park lines kept as raw strings, not nested objects. Fields missing from the JSON stay 0 or
 * null.
 */
package dortavik;

import com.google.gson.annotations.SerializedName;

public class DortaVikResponse {
    @SerializedName(value = "errno")
    public int mErrno;
    @SerializedName(value = "errmsg")
    public String mErrMsg;
    @SerializedName(value = "search_id")
    public String mSearchId;

    @SerializedName(value = "in_park_line")
    public String mInParkLine;
    @SerializedName(value = "out_park_line")
    public String mOutParkLine;

    @Override
    public String toString() {
        return "DortaVikResponse{" +
            "mErrno=" + mErrno +
            ", mErrMsg='" + mErrMsg + '\'' +
            ", mSearchId='" + mSearchId + '\'' +
            ", mInParkLine=" + mInParkLine +
            ", mOutParkLine=" + mOutParkLine +
            '}';
    }
}
