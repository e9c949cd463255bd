/*
 * A NavigationRouteRequester built from a NavigationAdapter and tagged with WaitContract's empty
 * marker interface.
 */
package app.navigation.ui;

import com.didi.nav.sdk.common.NavigationAdapter;

import nav.route.view.NavigationRouteRequester;

public class NavWaitAdapter extends NavigationRouteRequester implements WaitContract.WaitViewMarker{

    public NavWaitAdapter(NavigationAdapter cb) {
        super(cb);
    }
}
