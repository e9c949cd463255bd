package app.tracker;

/**
 * 通话状态
 */
public interface PhoneCallState {
    int OFF_HOOK = 1; //接听
    int HUNG_UP = 2; //挂断
    /**
     * Not a call state, but it is still part of the same set of values.
     */
    int MAX_SPEED = 3;
}
