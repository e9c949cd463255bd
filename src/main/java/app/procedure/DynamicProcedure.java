/*
 * Builds a procedure at runtime rather than through registration, so one string serves as its
 * alias, product name and route key. Its result is reported under step "-1" and its response under
 * step "-2".
 */
package app.procedure;

public class DynamicProcedure extends AbstractProcedure {

    public final String procedureAlias;

    /**
     * The given product string is returned unchanged by three getters, so a null product gives
     * null for all three.
     */
    public DynamicProcedure(String product) {
        this.procedureAlias = product;
    }

    @Override
    public String getProcedureAlias() {
        return procedureAlias;
    }

    @Override
    public String getStepId() {
        return "-1";
    }

    @Override
    public String getNextStepId() {
        return "-2";
    }

    @Override
    public String getProductName() {
        return procedureAlias;
    }

    @Override
    public String getRouteKey() {
        return procedureAlias;
    }
}
