// Stand-in for the business view SDK's DialogHandler: a shown dialog that can be dismissed.
package com.didi.sdk.business.view.dialog;

public interface DialogHandler {
    void dismiss();
}
