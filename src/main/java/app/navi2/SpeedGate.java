package app.navi2;

import navigation.AttachResult;

/**
 * Speed threshold gate.
 */
public final class SpeedGate {
    public boolean enabled = true;
    public boolean speedOk = true;

    /**
     * Ready only when the gate is enabled and the last speed check passed; both start true.
     */
    public boolean isReady() { return enabled && speedOk; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    /**
     * Update ok-flag from the velocity of the attach result.
     */
    public void updateSpeed(AttachResult result) {
        // Velocities below 1.38, in AttachResult's units, mark the speed as not ok.
        this.speedOk = result.velocity >= 1.38f;
    }
}
