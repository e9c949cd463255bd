// Stand-in for the kf pay SDK's goods card view UniversalPaySaveCardView (shows the card's title).
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class UniversalPaySaveCardView extends TextView implements ICardView {
    public UniversalPaySaveCardView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
