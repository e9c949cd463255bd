/* Stand-in for the logging SDK's factory under the member name that app.carrot.runtime.CarrotLog calls. */
package com.didi.sdk.logging;

import log.LogPrinter;

public final class hundredtwelvekahbzuery_2 {
    private hundredtwelvekahbzuery_2() {
    }

    public static LogPrinter hundredtwelvecovhsmf(String name, String file) {
        return LoggerFactory.getLogger(name, file);
    }
}
