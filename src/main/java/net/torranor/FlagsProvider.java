package net.torranor;

import java.util.ArrayList;
import java.util.List;

/**
 * Control net lib behavior
 */
public interface FlagsProvider {
    /**
     * Default flags: the library is disabled and has no tags, yet debug mode is reported as on.
     */
    FlagsProvider NONE = new FlagsProvider() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public List<String> getTags() {
            // A new list each call, so changes to it are not kept.
            return new ArrayList<>();
        }

        @Override
        public boolean isDebug() {
            return true;
        }
    };

    /**
     * net lib enabled
     *
     * @return boolean
     */
    boolean isEnabled();

    /**
     * net lib tags
     *
     * @return tags
     */
    List<String> getTags();

    /**
     * is debug or not
     *
     * @return debug mode
     */
    boolean isDebug();
}
