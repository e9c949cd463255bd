// Stands in for the nav SDK's default order contract (app.defaultorder.DefaultOrderContract): the
// default order card view and the presenter that places it on the navigation page.
package app.defaultorder;

import com.didi.nav.sdk.NavSdk;

public interface DefaultOrderContract {

    interface DefaultOrderView {
    }

    interface DefaultOrderPresenter {
        DefaultOrderView getView();

        int getTopOffset();

        int getBottomOffset();

        int getHeight();

        NavSdk.MainView getMainView();

        void setVisible(boolean visible);
    }
}
