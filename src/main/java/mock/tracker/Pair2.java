/*
 * Two final fields let the feeder return both track lists at once.
 */
package mock.tracker;

public class Pair2<K, V> {
    public final K first;
    public final V second;

    public Pair2(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
