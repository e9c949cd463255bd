package com.didi.sdk.business.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the app's dialogs and its loading dialog. Reached through {@link DialogServiceHolder};
 * with no provider registered, {@link AlertDialogService} does the work.
 */
public interface DialogServiceProvider {

    /** Shows info; callback (may be null) hears each button click. Null when it cannot show. */
    @Nullable
    Dialog showDialog(Context context, DialogInfo info, @Nullable ButtonClickCallback callback);

    /** Builds the dialog for info without showing it. */
    @Nullable
    Dialog createDialog(Context context, DialogInfo info);

    /** Shows the loading dialog (one at a time); a timeout above 0 ms hides it after that time. */
    @Nullable
    DialogController showLoading(Context context, @Nullable String msg, boolean cancelable, long timeoutMillis,
                                 @Nullable DialogInterface.OnCancelListener cancelListener);

    /** Hides the loading dialog, if one is showing. */
    void hideLoading();

    /** A button click: the button's type, its position in the dialog and its text. */
    interface ButtonClickCallback {
        void onClick(int btnType, int btnPosition, @Nullable String btnText);
    }

    /** A button click, in either form (the dialog services call both). */
    interface OnDialogClickListener<T> {
        default void onDialogClick(int which, int position, @Nullable String text) {
        }

        default void onClick(@Nullable String clickedId, @Nullable T data, @Nullable String dialogId) {
        }
    }

    /** The outcome of a dialog flow. */
    interface ResultListener<T> {
        void onSuccess(@Nullable String dialogOrderId, T response, @Nullable String key);

        void onFailure(@Nullable String dialogOrderId, T response, @Nullable String key);
    }

    /** A {@link ResultListener} that ignores what it does not override. */
    abstract class DialogCallback<T> implements ResultListener<T> {
        @Override
        public void onSuccess(@Nullable String dialogOrderId, T response, @Nullable String key) {
        }

        @Override
        public void onFailure(@Nullable String dialogOrderId, T response, @Nullable String key) {
        }
    }

    /** An action taken from an intercept view's button. */
    interface ActionListener {
        void onAction(int buttonType, int schemeType, @Nullable String key);
    }

    /** A loading dialog. */
    interface DialogController {
        @Nullable
        Dialog getInstance();

        @Nullable
        Dialog show();

        /** Shows, then dismisses after timeout ms (0 or less: no auto-dismiss). */
        @Nullable
        Dialog showTimed(long timeout);

        boolean isShowing();

        @Nullable
        Dialog showMessage(@Nullable String msg);

        void dismiss();
    }

    /** What a dialog shows; also read from server JSON (Gson). */
    class DialogInfo {
        public String title;
        public String content;
        public int type;
        public boolean cancelable = true;
        public List<DialogButtonInfo> button;
        public int showHeader;
        public int titleGravity;
        public int contentGravity;

        /** An event tracked when it happens (a button click). */
        public static class TrackEvent {
            public String eventId;
            public Map<String, Object> params;
        }

        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            public Builder setMessage(String message) {
                return setContent(message);
            }

            public Builder setDescription(String description) {
                return setContent(description);
            }

            public Builder setType(int type) {
                info.type = type;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            public Builder setButton(DialogButtonInfo button) {
                info.button = new ArrayList<>();
                info.button.add(button);
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }

        /** One button: type 1 confirms, type 2 cancels. */
        public static class DialogButtonInfo {
            public String text;
            public int type;
            public String url;
            public boolean dismissOnClick;
            public boolean highlight;
            public int style;
            public TrackEvent clickEvent;
            public int btnCountDown;
            public boolean onlyCloseForCountDownFinish;

            public static class Builder {
                private final DialogButtonInfo button = new DialogButtonInfo();

                public Builder setText(String text) {
                    button.text = text;
                    return this;
                }

                public Builder setType(int type) {
                    button.type = type;
                    return this;
                }

                /** The action of a button is its type. */
                public Builder setAction(int action) {
                    return setType(action);
                }

                /** The id a click reports is the button's type. */
                public Builder setButtonId(int id) {
                    return setType(id);
                }

                public Builder setUrl(String url) {
                    button.url = url;
                    return this;
                }

                public Builder setDismissOnClick(boolean dismiss) {
                    button.dismissOnClick = dismiss;
                    return this;
                }

                public Builder setAutoDismiss(boolean dismiss) {
                    return setDismissOnClick(dismiss);
                }

                public Builder setHighlight(boolean highlight) {
                    button.highlight = highlight;
                    return this;
                }

                public Builder setStyle(int style) {
                    button.style = style;
                    return this;
                }

                public DialogButtonInfo build() {
                    return button;
                }
            }
        }
    }
}
