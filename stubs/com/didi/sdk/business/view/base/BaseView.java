// Stands in for the business view SDK's base view (com.didi.sdk.business.view.base.BaseView): a
// page component's view, which hands out its Android view.
package com.didi.sdk.business.view.base;

import android.view.View;

public interface BaseView {
    View getView();
}
