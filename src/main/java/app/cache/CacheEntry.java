package app.cache;

/** One entry a CacheStore reports. */
public class CacheEntry {
}
