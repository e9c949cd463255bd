package app.common;

/**
 * Told the result of a payment (code 0 = paid).
 */
public interface PayListener {
    void onPayResult(int code, String message);
}
