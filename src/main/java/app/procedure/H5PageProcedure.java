/*
 * Registers the H5 page procedure with route key "h5". Its result goes under step "13". Its
 * response goes under "-2", so it shares a report key with the other procedures that return "-2".
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "H5_PAGE_PROCEDURE", value = Procedure.class)
public class H5PageProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "13";
    }

    @Override
    public String getNextStepId() {
        return "-2";
    }

    @Override
    public String getProductName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getRouteKey() {
        return "h5";
    }
}
