/*
 * Registers the end-flow procedure with route key "endFlow". Its result goes under step "15". Its
 * response goes under "-2", the same next step id used by H5PageProcedure, NativePageProcedure and
 * DynamicProcedure.
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "END_FLOW_PROCEDURE", value = Procedure.class)
public class EndFlowProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "15";
    }

    @Override
    public String getNextStepId() {
        return "-2";
    }

    @Override
    public String getProductName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getRouteKey() {
        return "endFlow";
    }
}
