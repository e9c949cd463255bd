// Stand-in for the greatwall flow SDK's converter of a procedure result into report fields.
package converter;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcedureResultConverter {
    private ProcedureResultConverter() {
    }

    public static Map<String, Object> convert(ProcedureResult result) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (result == null) {
            return map;
        }
        map.put("code", result.code);
        map.put("message", result.message);
        map.put("data", result.data != null ? result.data.toString() : "");
        return map;
    }
}
