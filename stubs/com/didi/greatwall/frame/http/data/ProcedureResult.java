// Stand-in for the greatwall flow SDK's result of one procedure step (code, message, extra data).
package com.didi.greatwall.frame.http.data;

import org.json.JSONObject;

public class ProcedureResult {
    public int code;
    public String message;
    public JSONObject data;

    public ProcedureResult() {
    }

    public ProcedureResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
