/*
 * Keeps the last InfoData passed to setInfo in a public field for subclasses to read. active does
 * nothing.
 */
package app.report;

import tracking.InfoData;
import tracking.InfoListener;

public class InfoHolder implements InfoListener {
    public InfoData info;

    @Override // tracking.InfoListener
    public void active() {
    }

    @Override // tracking.InfoListener
    public void setInfo(InfoData infoData) {
        this.info = infoData;
    }
}
