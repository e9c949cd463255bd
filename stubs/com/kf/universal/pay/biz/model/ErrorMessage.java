// Stand-in for the kf pay SDK's error page model: message, code and its confirm button.
package com.kf.universal.pay.biz.model;

import android.view.View;

public class ErrorMessage {
    public String message;
    public int errorCode;
    public ErrorButton confirmBtn;

    public class ErrorButton {
        public final String text;
        public final View.OnClickListener listener;

        public ErrorButton(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
