package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.telephony.CellLocation;

/**
 * Cell location of a 5G NR cell (tac, nci), as read from CellIdentityNr.
 */
public class NRCellLocation extends CellLocation {
    public int tac;
    public long nci;

    public NRCellLocation(int tac, long nci) {
        this.tac = tac;
        this.nci = nci;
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
