// Stand-in for the map router SDK's scene presenter contract (presenter.BusinessPresenter).
package presenter;

import com.didichuxing.map.maprouter.sdk.base.BusinessData;

public interface BusinessPresenter {
    void start(BusinessData data);

    void stop();
}
