/*
 * Produces CacheDownloader instances, so callers need not depend on a concrete downloader.
 */
package net.zendezo;

public interface CacheFactory {
    CacheDownloader create();
}
