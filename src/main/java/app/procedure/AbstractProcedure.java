/*
 * Supplies the shared reporting for procedures, where each subclass gives a current and a next
 * step id. reportResult sends the converted ProcedureResult under the current step id, and
 * reportResponse sends the code and result under the next step id, both through
 * ReportManager.getInstance().
 */
package app.procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import report.ReportManager;

import converter.ProcedureResultConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractProcedure implements Procedure {

    public abstract String getStepId();

    public abstract String getNextStepId();

    @Override
    public void reportResult(ProcedureResult result) {
        ReportManager.getInstance().report(getStepId(), Collections.singletonMap("ProcedureResult", ProcedureResultConverter.convert(result)));

    }

    @Override
    public void reportResponse(int code, JSONObject result) {
        // The map is sized for its two keys, code and result.
        Map<String, Object> params = new HashMap<>(2);
        params.put("code", code);
        // A null result is sent as an empty string, so the "result" key is always present in the
        // report.
        params.put("result", result != null ? result.toString() : "");
        ReportManager.getInstance().report(getNextStepId(), params);
    }
}
