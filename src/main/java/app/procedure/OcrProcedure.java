/*
 * Registers the OCR procedure as a Procedure service with route key "ocr". Its result is reported
 * under step "11" and its response under step "12". Its product name is the same string as its
 * alias.
 */
package app.procedure;

import service.RegisteredService;

@RegisteredService(alias = "OCR_SDK_PROCEDURE", value = Procedure.class)
public class OcrProcedure extends AbstractProcedure {

    @Override
    public String getProcedureAlias() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getStepId() {
        return "11";
    }

    @Override
    public String getNextStepId() {
        return "12";
    }

    @Override
    public String getProductName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getRouteKey() {
        return "ocr";
    }
}
