/*
 * Callback that receives the RefreshLayout, annotated non-null, when it is attached.
 */
package ui.refresh.callback;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

public interface LayoutAttachListener {

    void onLayoutAttached(@NonNull RefreshLayout refreshLayout);
}
