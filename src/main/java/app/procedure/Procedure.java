/*
 * Defines a procedure by its alias, product name and route key, and by two reporting calls, one
 * for its ProcedureResult and one for a code with a JSON response.
 */
package app.procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

public interface Procedure {

    String getProcedureAlias();

    void reportResult(ProcedureResult result);

    void reportResponse(int code, JSONObject response);

    String getProductName();

    String getRouteKey();
}
