// Stand-in for the one-login SDK's country selection (com.didi.unifylogin.country.CountryManager):
// the country code of the phone number being worked on; null when none is chosen.
package com.didi.unifylogin.country;

public final class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();

    private volatile String currentCountry;

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentCountry(String countryCode) {
        currentCountry = countryCode;
    }

    public String getCurrentCountry() {
        return currentCountry;
    }
}
