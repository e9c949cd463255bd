// Stand-in for the map SDK's card view callback: the card manager tells a card to hide or close.
package cardview;

public interface CardCallback {
    void onHide();

    void onClose();

    boolean isShowing();
}
