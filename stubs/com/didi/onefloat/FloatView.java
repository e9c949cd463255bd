// Stand-in for the OneFloat SDK's FloatView (com.didi.onefloat): the floating window's view that
// the float callbacks receive.
package com.didi.onefloat;

import android.content.Context;
import android.widget.FrameLayout;

public class FloatView extends FrameLayout {

    public FloatView(Context context) {
        super(context);
    }
}
