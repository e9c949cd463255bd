// Stands in for the navigation SDK's route waypoint (route.Waypoint): a point of a planned route,
// held by app.nav.geo.RoutePoint; no member of it is read by the app.
package route;

public class Waypoint {
}
