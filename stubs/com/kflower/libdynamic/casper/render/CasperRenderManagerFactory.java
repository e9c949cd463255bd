// Stand-in for the dynamic-card library's CasperRenderManagerFactory
// (com.kflower.libdynamic.casper.render): makes a Casper manager for a context.
package com.kflower.libdynamic.casper.render;

import android.content.Context;

import com.didi.casper.core.CACasperManager;

public final class CasperRenderManagerFactory {

    private CasperRenderManagerFactory() {
    }

    public static CACasperManager create(Context context) {
        return new CACasperManager(context);
    }
}
