package com.didi.unifylogin.api;

import com.didi.unifylogin.country.CountryManager;

/**
 * Settings that pages opened from outside the login flow (verify code) take from their caller.
 */
public final class LoginThirdApi {

    private LoginThirdApi() {
    }

    /** The country of the phone number the next page works on. */
    public static void setCountryCode(String countryCode) {
        CountryManager.getInstance().setCurrentCountry(countryCode);
    }
}
