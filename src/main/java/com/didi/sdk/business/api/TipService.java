package com.didi.sdk.business.api;

/** Short tips to the driver (a toast); empty tips show nothing. */
public final class TipService {

    private static final TipService INSTANCE = new TipService();

    private TipService() {
    }

    public static TipService getInstance() {
        return INSTANCE;
    }

    public void showTip(String tip) {
        ToastService.getInstance().showToast(tip);
    }
}
