package app.navigation;

import java.util.HashMap;

/**
 * bundle 提供者
 */
public interface BundleProvider {

    /**
     * 获取Bundle
     */
    HashMap<String, Object> getBundle();
}
