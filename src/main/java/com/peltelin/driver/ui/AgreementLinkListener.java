package com.peltelin.driver.ui;

/**
 * Taps on the two links of the AgreementDialog.
 */
public interface AgreementLinkListener {
    void onLinkClick();

    void onPrivacyLinkClick();
}
