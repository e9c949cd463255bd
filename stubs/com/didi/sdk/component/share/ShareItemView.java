// Stand-in for the share SDK's item view (com.didi.sdk.component.share.ShareItemView): icon over label.
package com.didi.sdk.component.share;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ShareItemView extends TextView {

    private final int order;

    public ShareItemView(Context context, int iconRes, int order, String label) {
        super(context);
        this.order = order;
        setText(label);
        setGravity(Gravity.CENTER);
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    public int getOrder() {
        return order;
    }
}
