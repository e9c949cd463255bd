/*
 * Builds a RefreshHeader for a Context and RefreshLayout, with null arguments and a null result
 * both ruled out.
 */
package ui.refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.RefreshHeader;
import refresh.RefreshLayout;

public interface HeaderFactory {

    @NonNull
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
