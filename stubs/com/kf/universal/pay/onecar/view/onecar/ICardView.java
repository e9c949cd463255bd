// Stand-in for the kf pay SDK's goods card view (a card offered on the pay page).
package com.kf.universal.pay.onecar.view.onecar;

import android.view.View;

public interface ICardView {
    View getView();
}
