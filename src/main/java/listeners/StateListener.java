/*
 * Receives an int weakState through onState and a separate reset signal through onReset.
 */
package listeners;

public interface StateListener {

    void onState(int weakState);

    void onReset();
}
