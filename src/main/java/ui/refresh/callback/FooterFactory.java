/*
 * Builds a RefreshFooter for a Context and RefreshLayout, with null arguments and a null result
 * both ruled out.
 */
package ui.refresh.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import refresh.RefreshFooter;
import refresh.RefreshLayout;

public interface FooterFactory {

    @NonNull
    RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
