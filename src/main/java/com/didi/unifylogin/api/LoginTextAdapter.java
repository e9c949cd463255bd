package com.didi.unifylogin.api;

import com.didi.unifylogin.base.model.FragmentMessenger;

/**
 * Supplies the texts of the login pages; bound to the messenger of the page asking.
 */
public class LoginTextAdapter {

    public FragmentMessenger messenger;

    public void setMessenger(FragmentMessenger messenger) {
        this.messenger = messenger;
    }
}
