// Stand-in for the POI SDK's traffic-report check result (trafficreport.ParamCheckResult): the check's code.
package trafficreport;

public class ParamCheckResult {
    public final int code;

    public ParamCheckResult(int code) {
        this.code = code;
    }
}
