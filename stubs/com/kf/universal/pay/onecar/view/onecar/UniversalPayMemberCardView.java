// Stand-in for the kf pay SDK's goods card view UniversalPayMemberCardView (shows the card's title).
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class UniversalPayMemberCardView extends TextView implements ICardView {
    public UniversalPayMemberCardView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
