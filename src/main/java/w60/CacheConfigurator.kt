/*
 * Sets global cache flags, installs an HTTP source factory, then fills in the manager's config and
 * starts it.
 */
package w60

import v60.CacheManager
import v60.CacheSettings
import v60.HttpSourceFactory

object CacheConfigurator {
    fun configure() {
        CacheSettings.setDebug(true)
        CacheSettings.setLogEnabled(true)
        CacheSettings.setCacheEnabled(true)
        CacheSettings.setMaxCacheSize(10000L)
        CacheSettings.setKeepAlive(true)
        CacheManager.setSourceFactory(HttpSourceFactory())
        CacheManager.getConfig().setPreload(true)
        CacheManager.getConfig().setCacheOnWifi(true)
        CacheManager.getConfig().setKeepAlive(true)
        CacheManager.getConfig().setStrictMode(true)
        CacheManager.getConfig().setHost("64:99fb::")
        CacheManager.getConfig().setMaxConnections(1)
        // Called last so the config starts only after every setting above has been applied.
        CacheManager.getConfig().start()
    }
}
