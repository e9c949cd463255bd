// Stand-in for the SDK's r50.Component, run by a ComponentExecutor.
package r50;

public interface Component {
    interface Callback2 {
    }
}
