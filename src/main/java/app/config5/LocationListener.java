/*
 * Callback with a start hook and a result hook that receives a non-null PoiResult.
 */
package app.config5;

import androidx.annotation.NonNull;

import u4.PoiResult;

public interface LocationListener {

    void onResult(@NonNull PoiResult result);

    void onStart();
}
