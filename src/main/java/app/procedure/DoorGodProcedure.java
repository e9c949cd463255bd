/*
 * Registers the DOORGOD procedure as a Procedure service with alias "DOORGOD_SDK_PROCEDURE" and
 * route key "doorGod". Its result is reported under step "9" and its response under step "10"; its
 * product name is "DOORGOD", which differs from the alias.
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "DOORGOD_SDK_PROCEDURE", value = Procedure.class)
public class DoorGodProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "9";
    }

    @Override
    public String getNextStepId() {
        return "10";
    }

    @Override
    public String getProductName() {
        return "DOORGOD";
    }

    @Override
    public String getRouteKey() {
        return "doorGod";
    }
}
