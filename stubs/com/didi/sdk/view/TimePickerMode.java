// Stand-in for the SDK's com.didi.sdk.view.TimePickerMode.
package com.didi.sdk.view;

public enum TimePickerMode {
    Normal
}
