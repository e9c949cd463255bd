/*
 * Listener for a refresh layout that inherits the attach, detach and state-change callbacks. It
 * adds header and footer callbacks in matching pairs for start, movement, state change and offset.
 * Each one carries the header or footer along with size values such as height and maxDragHeight.
 */
package ui.refresh.callback;

import refresh.RefreshFooter;
import refresh.RefreshHeader;

public interface RefreshLayoutListener extends LayoutListener, StateChangeListener {

    void onHeaderStart(RefreshHeader header, int height, int maxDragHeight);

    void onHeaderMoved(RefreshHeader header, boolean isDragging,
                       float percent, int offset, int height, int maxDragHeight);

    void onHeaderStateChanged(RefreshHeader header,
                              boolean canHandleUp);

    void onHeaderOffset(RefreshHeader header, int offset, int headerHeight);

    void onFooterStart(RefreshFooter footer, int height, int maxDragHeight);

    void onFooterMoved(RefreshFooter footer, boolean isDragging,
                       float percent, int offset, int height, int maxDragHeight);

    void onFooterChanged(RefreshFooter footer, boolean canHandleDown);

    void onFooterOffset(RefreshFooter footer, int offset, int footerHeight);

}
