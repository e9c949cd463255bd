/*
 * Reports a change of an enable flag, with isLoadMore selecting which kind.
 */
package ui.refresh.callback;

public interface EnableStateListener {

    void onEnableChanged(boolean isLoadMore, boolean isEnable);
}
