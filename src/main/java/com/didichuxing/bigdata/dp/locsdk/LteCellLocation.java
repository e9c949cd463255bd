package com.didichuxing.bigdata.dp.locsdk;

import android.telephony.CellLocation;

/**
 * Cell location of an LTE cell (tac, ci), as read from CellIdentityLte.
 */
public class LteCellLocation extends CellLocation {
    public int tac;
    public int ci;

    public LteCellLocation(int tac, int ci) {
        this.tac = tac;
        this.ci = ci;
    }

    @Override
    public void fillInNotifierBundle(android.os.Bundle bundle) {
    }

    @Override
    public void setStateInvalid() {
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
