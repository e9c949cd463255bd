/*
 * Registers the FACE procedure as a Procedure service with route key "face". Its result is
 * reported under step "7" and its response under step "8"; the product name "FACE" differs from
 * its alias.
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "FACE_SDK_PROCEDURE", value = Procedure.class)
public class FaceProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "7";
    }

    @Override
    public String getNextStepId() {
        return "8";
    }

    @Override
    public String getProductName() {
        return "FACE";
    }

    @Override
    public String getRouteKey() {
        return "face";
    }

}
