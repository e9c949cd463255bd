// Stands in for the nav SDK's service order contract (app.serviceorder.ServiceContract): the order card view and
// the presenter that places it on the navigation page.
package app.serviceorder;

public interface ServiceContract {

    interface ServiceView {
    }

    interface ServicePresenter {
        ServiceView getView();

        int getTopOffset();

        int getHeight();

        int getBottomOffset();
    }
}
