package com.didi.sdk.business.api;

/** Tells the driver about a failed request (a toast); empty messages show nothing. */
public final class ErrorNotifier {

    private static final ErrorNotifier INSTANCE = new ErrorNotifier();

    private ErrorNotifier() {
    }

    public static ErrorNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyError(String message) {
        ToastService.getInstance().showError(message);
    }
}
