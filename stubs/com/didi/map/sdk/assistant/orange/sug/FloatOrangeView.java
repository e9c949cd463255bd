// Stand-in for the map voice-assistant SDK's floating voice icon
// (com.didi.map.sdk.assistant.orange.sug.FloatOrangeView): a plain frame that keeps the status it is
// told and the handle it is attached to (the SDK draws the animated icon).
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.StatusListener;

public class FloatOrangeView extends FrameLayout implements StatusListener {
    public final Bundle bundle;
    public BaseOrangePresenter handle;
    public int status = -1;

    public FloatOrangeView(Context context, Bundle bundle) {
        super(context);
        this.bundle = bundle;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onAttach(BaseOrangePresenter presenter) {
        handle = presenter;
    }
}
