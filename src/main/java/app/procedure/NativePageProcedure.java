/*
 * Registers the native page procedure with route key "native". Its result goes under step "14".
 * Its response goes under "-2", which is shared with the end-flow, H5 and dynamic procedures.
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "NATIVE_PAGE_PROCEDURE", value = Procedure.class)
public class NativePageProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "14";
    }

    @Override
    public String getNextStepId() {
        return "-2";
    }

    @Override
    public String getProductName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getRouteKey() {
        return "native";
    }
}
