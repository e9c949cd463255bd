// Stand-in for the tools SDK's GuidePop: a bubble with a text shown in a PopupWindow below an
// anchor view.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GuidePop {

    private final PopupWindow window;
    private final int gravity;

    GuidePop(Context context, Builder b) {
        TextView text = new TextView(context);
        text.setText(b.content);
        if (b.maxWidth > 0) {
            text.setMaxWidth(b.maxWidth);
        }
        window = new PopupWindow(text, b.width > 0 ? b.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable);
        window.setOutsideTouchable(b.outsideTouchable || b.cancelable);
        gravity = b.gravity;
    }

    /** Shows the bubble below anchor, moved by xOff/yOff; anchorX is the anchor's screen x (unused here). */
    public void show(View anchor, int xOff, int yOff, int anchorX) {
        window.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    public void showAt(View anchor, int xOff, int yOff, int anchorX) {
        show(anchor, xOff, yOff, anchorX);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class Builder {
        CharSequence content;
        int width;
        int maxWidth;
        int gravity;
        boolean cancelable;
        boolean focusable;
        boolean outsideTouchable;

        public Builder setText(CharSequence text) {
            content = text;
            return this;
        }

        public Builder setContent(CharSequence text) {
            content = text;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** The bubble closes on an outside touch. */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.outsideTouchable = autoDismiss;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            return this;
        }

        public Builder setOffset(int offset) {
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            return this;
        }

        public GuidePop create(Context context) {
            return new GuidePop(context, this);
        }
    }
}
