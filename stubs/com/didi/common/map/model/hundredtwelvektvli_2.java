// Stand-in for the common map SDK's bitmap descriptor (com.didi.common.map.model.hundredtwelvektvli_2)
// with its factories: from a bitmap, or from a drawable resource.
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;

public class hundredtwelvektvli_2 {
    public final Bitmap bitmap;
    public final int resId;

    private hundredtwelvektvli_2(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public static hundredtwelvektvli_2 hundredtwelveijfsghx(Bitmap bitmap) {
        return new hundredtwelvektvli_2(bitmap, 0);
    }

    public static hundredtwelvektvli_2 hundredtwelvefsguq(Context context, int resId) {
        return new hundredtwelvektvli_2(null, resId);
    }
}
