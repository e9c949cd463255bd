package xy;

/** Receives each parsed GNSS measurement line from {@link GnssProvider}. */
public interface GnssResultListener {
    void onResult(String result);
}
