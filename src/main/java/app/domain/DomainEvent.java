/*
 * Event codes for domain switch notifications; the manager's own helpers send only the
 * before-change and after-change codes.
 */
package app.domain;

public class DomainEvent {

    public static final int EVENT_BEFORE_DOMAIN_CHANGE  = 0;    // domain切换之前
    public static final int EVENT_AFTER_DOMAIN_CHANGE   = 1;    // domain切换之后

    public static final int EVENT_CLEAR_CACHE           = 2;
    public static final int EVENT_REFRESH_APIREQUEST    = 3;
    public static final int EVENT_DOMAIN_REFRESH_FAILED = 4;
}
