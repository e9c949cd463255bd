// Stands in for the nav SDK's order order contract (app.order.OrderContract): the order card view and
// the presenter that places it on the navigation page.
package app.order;

public interface OrderContract {

    interface OrderView {
    }

    interface OrderPresenter {
        OrderView getView();

        int getTopOffset();

        int getHeight();

        int getBottomOffset();

        void setVisible(boolean visible);
    }
}
