// Stand-in for the kf pay SDK's goods card view UniversalPayDiscountPackageView (shows the card's title).
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class UniversalPayDiscountPackageView extends TextView implements ICardView {
    public UniversalPayDiscountPackageView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
