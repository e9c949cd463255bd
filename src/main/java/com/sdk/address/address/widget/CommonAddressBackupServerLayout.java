package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.sdk.address.R;

/**
 * The "back up home and company to the server" switch row. A tap flips the switch and tells the
 * listener, which reads the new state with isSwitchChecked.
 */
public class CommonAddressBackupServerLayout extends LinearLayout {

    private final Switch backupSwitch;

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backupSwitch = new Switch(context);
        backupSwitch.setText(R.string.sync_dialog_title_msg);
        addView(backupSwitch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSwitchClickListener(OnClickListener listener) {
        backupSwitch.setOnClickListener(listener);
    }

    public boolean isSwitchChecked() {
        return backupSwitch.isChecked();
    }

    public void setBackupServerSwitch(boolean on) {
        backupSwitch.setChecked(on);
    }
}
