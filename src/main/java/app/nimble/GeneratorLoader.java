/*
 * Resolves a service implementation for an interface by trying several lookups in a fixed order.
 * It returns the first non-null result, or null if no lookup finds one. The result is cast
 * unchecked to the requested type.
 */
package app.nimble;

import router.ServiceRouter;
import spi.ServiceFinder;

public class GeneratorLoader {

    public static NimbleLogger logger = NimbleLogger.getLogger("NLogger");

    public static <T> T load(Class<T> clazz) {
        return loadWithAlias(clazz, "nimble");
    }

    public static <T> T loadWithAlias(Class<T> clazz, String alias) {
        logger.debug("loadGenerator clazz = " + clazz + ",name = " +
                alias);
        if (!"nimble".equals(alias) && !"nimble_custom".equals(alias)) {
            new StringBuilder().append("other alias: ").append(alias);
            new Throwable();
        }
        // The nimble_custom alias is tried first whatever alias was passed, so a custom
        // registration overrides the others. After it come the router with the alias, then the
        // finder with the alias, and last a plain lookup by class.
        Object service = ServiceFinder.forAlias(clazz, "nimble_custom").get();
        if (service == null) {
            service = ServiceRouter.build(clazz).setAlias(alias)
                    .getService();
            if (service == null) {
                service = ServiceFinder.forAlias(clazz, alias).get();
                if(service == null) {
                    service = ServiceFinder.forClass(clazz).get();
                    logger.debug("load by ServiceLoader result = " + service);
                }else {
                    logger.debug("load by ServiceLoader and alias " + alias + " result = " + service);
                }
            } else {
                logger.debug("load by DRouter result = " + service);
            }
        } else {
            logger.debug("load by nimble_custom result = " + service);
        }
        return (T) service;
    }
}
