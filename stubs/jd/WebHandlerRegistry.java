// Stand-in for the pay SDK's web handler registry: the app may register who opens pay web pages.
package jd;

import rd.WebPageParams;

public final class WebHandlerRegistry {

    public interface WebHandler {
        void openWebPage(WebPageParams params);
    }

    private static volatile WebHandler handler;

    private WebHandlerRegistry() {
    }

    public static WebHandler getHandler() {
        return handler;
    }

    public static void setHandler(WebHandler webHandler) {
        handler = webHandler;
    }
}
