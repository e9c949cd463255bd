package app.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API type or member that is kept for other modules.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ApiMarker {
}
