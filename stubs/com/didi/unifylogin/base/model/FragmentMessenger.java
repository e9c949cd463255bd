// Stand-in for the one-login SDK's page messenger (com.didi.unifylogin.base.model.FragmentMessenger):
// carries what one login page hands the next; nothing here reads it.
package com.didi.unifylogin.base.model;

public class FragmentMessenger {
}
