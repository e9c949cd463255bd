// Stand-in for the Casper dynamic-card SDK's CACasperManager (com.didi.casper.core): the renderer
// of server-described cards, bound to the context it renders in.
package com.didi.casper.core;

import android.content.Context;

public class CACasperManager {

    private final Context context;

    public CACasperManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
