/*
 * Callback that receives the RefreshLayout, annotated non-null, when it is detached.
 */
package ui.refresh.callback;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

public interface LayoutDetachListener {

    void onLayoutDetached(@NonNull RefreshLayout refreshLayout);
}
