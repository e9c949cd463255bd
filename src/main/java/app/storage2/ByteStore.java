package app.storage2;

// This interface has two methods: save and load a byte array
public interface ByteStore {
    /**
     * Returns a byte array; the shown interface does not say what it holds.
     */
    byte[] save(String key, byte[] data);
    byte[] load(String key);
}
