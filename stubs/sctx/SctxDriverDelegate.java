// Stand-in for the navigation/map SDK type sctx.SctxDriverDelegate (outside code, not served).
package sctx;

public class SctxDriverDelegate {
}
