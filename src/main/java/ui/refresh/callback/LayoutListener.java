/*
 * Joins the attach and detach callbacks into one type that adds no methods.
 */
package ui.refresh.callback;

public interface LayoutListener extends LayoutDetachListener, LayoutAttachListener {
}
