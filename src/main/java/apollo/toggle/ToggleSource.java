/*
 * Lookup contract for toggles by key; fetchToggle also takes a fallback flag that ToggleManager
 * passes through unchanged.
 */
package apollo.toggle;

import com.didichuxing.apollo.sdk.IToggle;

public interface ToggleSource {

    IToggle getToggle(String key);

    IToggle fetchToggle(String key, boolean fallback);

}
