package com.didi.sdk.business.api;

/** Notices to the driver (navigation messages, type 2), shown as toasts; empty ones show nothing. */
public final class NoticeService {

    private static final NoticeService INSTANCE = new NoticeService();

    private NoticeService() {
    }

    public static NoticeService getInstance() {
        return INSTANCE;
    }

    public void show(String text, int type) {
        ToastService.getInstance().showToast(text);
    }
}
