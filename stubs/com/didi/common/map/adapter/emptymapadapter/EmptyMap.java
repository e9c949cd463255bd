// Stands in for the common map SDK's empty-map adapter: a blank view and no map behind it.
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;
import android.view.View;

import x.MapAdapter;

public class EmptyMap implements MapAdapter {
    private final View view;

    public EmptyMap(Context context) {
        this.view = new View(context);
    }

    @Override
    public View getView() {
        return view;
    }
}
