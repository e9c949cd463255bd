// Stand-in for the hawiinav navigation engine's config (com.didi.hawiinav.core.engine.car.EngineConfig):
// the context the native engine runs in.
package com.didi.hawiinav.core.engine.car;

import android.content.Context;

public class EngineConfig {
    public final Context context;

    public EngineConfig(Context context) {
        this.context = context;
    }
}
