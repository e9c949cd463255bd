/*
 * One-method callback that delivers a boolean state to its implementer.
 */
package navigation;

public interface FlagListener {

    void onFlagChanged(boolean state);
}
