/*
 * Contract for recording page views, labelled events with parameter maps, and key/value
 * properties.
 */
package bridge2;

import java.util.Map;

public interface EventTracker {
    
    void trackPage(String pageId);
    
    void trackEvent(String eventId, String label, Map<String, Object> params);
    
    void setProperty(String key, String val);
}
