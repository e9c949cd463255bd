// Stand-in for the navigation/map SDK type plan.PlanRequest (outside code, not served).
package plan;

public class PlanRequest {
}
