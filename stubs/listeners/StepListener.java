// Stand-in for the onesdk capture step listener.
package listeners;

public interface StepListener {
    void onStep(int step);
}
