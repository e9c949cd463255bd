// Stands in for the nav SDK's trip order contract (app.trip.TripContract): the order card view and
// the presenter that places it on the navigation page.
package app.trip;

public interface TripContract {

    interface TripView {
    }

    interface TripPresenter {
        TripView getView();

        int getTopOffset();

        int getHeight();

        int getBottomOffset();
    }
}
