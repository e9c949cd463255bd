/*
 * Lazily creates a shared locator that looks up a RiskService implementation through ServiceFinder
 * and caches it.
 */
package service.locator;

import spi.ServiceFinder;

/**
 * @summary 单例服务查找器
 */

public class ServiceLocator {

    public static ServiceLocator instance;
    public RiskService riskService;

    public ServiceLocator() {

    }

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    public RiskService getService() {
        // If no implementation is found, the field stays null and the lookup runs again on the
        // next call.
        if (riskService == null) {
            // 取最后一个找到的实现
            for (RiskService service : ServiceFinder.findAll(RiskService.class)) {
                riskService = service;
            }
        }
        return riskService;
    }
}
