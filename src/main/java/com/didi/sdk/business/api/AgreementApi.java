package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * Asks the driver to agree to a protocol (app.bridge.AgreementHandler): a dialog when not yet
 * agreed, else a direct signing; the outcome arrives on the Callback.
 */
public interface AgreementApi {

    void checkAgreement(@NonNull Protocol param, @NonNull Callback listener);

    /** The protocol to agree to and the dialog's texts. */
    class Protocol {
        /** True when the driver already agreed, so only the signing request is sent. */
        public boolean agreed;
        public String scene;
        public String docId;
        public String title;
        public String content;
        public String linkText;
        public String linkUrl;
        public String privacyLinkText;
        public String privacyLinkUrl;
        public String agreeButton;
        public String refuseButton;
    }

    interface Callback {
        void onAgreed();

        void onFailed();

        void onRefused();

        void onDialogShown();
    }
}
