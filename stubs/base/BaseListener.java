// Stand-in for the safety capture SDK's base of every page listener (base.BaseListener): the page's
// lifecycle and its tracking page id.
package base;

public interface BaseListener {
    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    String getPageId();
}
