package fetch;

/** Told when a wake-scene host's fetch is done (no caller reads a result from it yet). */
public interface FetchCallback {
}
