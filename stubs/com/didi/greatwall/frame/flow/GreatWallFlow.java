// Stand-in for the greatwall flow SDK's step runner: it finds the app's procedure for a step by
// its registered alias and hands it the step's result and the server's response.
package com.didi.greatwall.frame.flow;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

import app.procedure.Procedure;
import spi.ServiceFinder;

public final class GreatWallFlow {
    private GreatWallFlow() {
    }

    /** The registered procedure with this alias, or null. */
    public static Procedure find(String alias) {
        return ServiceFinder.forAlias(Procedure.class, alias).get();
    }

    /** Ends one step: reports its result and the response; false when no procedure has alias. */
    public static boolean finishStep(String alias, ProcedureResult result, int code, JSONObject response) {
        Procedure procedure = find(alias);
        if (procedure == null) {
            return false;
        }
        procedure.reportResult(result);
        procedure.reportResponse(code, response);
        return true;
    }
}
