// Stand-in for the navigation/map SDK type sctx.SctxPassengerDelegate (outside code, not served).
package sctx;

public class SctxPassengerDelegate {
}
