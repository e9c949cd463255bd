/*
 * Single hook that receives a non-null Context and RefreshLayout so it can configure that layout.
 */
package ui.refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

public interface LayoutInitializer {
    void initLayout(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
