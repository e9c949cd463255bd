package tracker;

import com.didi.sdk.business.api.PageTracker;

/**
 * Base of the app's page tracker (app.bridge.PageTrackerBridge): a PageTracker whose members the
 * subclass supplies.
 */
public abstract class AbstractPageTracker implements PageTracker {
}
