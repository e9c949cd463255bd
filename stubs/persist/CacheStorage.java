// Stand-in for the SDK's persist.CacheStorage: a keyed byte store and its item.
package persist;

public interface CacheStorage {
    void initialize();

    Item get(String key);

    void save(String key, Item item);

    void remove(String key);

    class Item {
        public byte[] data;
    }
}
