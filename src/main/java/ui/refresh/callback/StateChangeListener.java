/*
 * Reports a RefreshLayout moving from oldState to newState, both values of the library's
 * RefreshState enum.
 */
package ui.refresh.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.RefreshLayout;

public interface StateChangeListener {

    /**
     * RestrictTo lets lint flag calls from outside the library group or subclasses.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout,
                        @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
