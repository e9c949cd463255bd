/*
 * View side of the listen-mode pair, which builds its presenter from a Context.
 */
package app.listenmode;

import android.content.Context;

public interface ListenModeView<P extends ListenModeCallback> {
    /**
     * 创建presenter
     */
    P createPresenter(Context context);
}
