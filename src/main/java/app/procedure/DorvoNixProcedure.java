/*
 * Registers the DORVONIX procedure as a Procedure service with route key "dorvoNix". Its result is
 * reported under step "5" and its response under step "6". The product name is the same string as
 * the alias.
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "DORVONIX_SDK_PROCEDURE", value = Procedure.class)
public class DorvoNixProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "DORVONIX_SDK_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "5";
    }

    @Override
    public String getNextStepId() {
        return "6";
    }

    @Override
    public String getProductName() {
        return "DORVONIX_SDK_PROCEDURE";
    }

    @Override
    public String getRouteKey() {
        return "dorvoNix";
    }
}
