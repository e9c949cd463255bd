// Stand-in for the map router SDK's presenter manager (presenter.BizPresenterManager): the
// driver source type the scenes request routes for.
package presenter;

import com.didi.navi.outer.json.DriverRouteParamReq;

public final class BizPresenterManager {
    private static final BizPresenterManager INSTANCE = new BizPresenterManager();
    private volatile DriverRouteParamReq.DriverSourceType sourceType = DriverRouteParamReq.DriverSourceType.SourceTypeHonghu;

    public static BizPresenterManager getInstance() {
        return INSTANCE;
    }

    public void setSourceType(DriverRouteParamReq.DriverSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public DriverRouteParamReq.DriverSourceType getSourceType() {
        return sourceType;
    }
}
