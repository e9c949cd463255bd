/*
 * Single check, given a Context, of whether a feature is switched on.
 */
package app.nimble;

import android.content.Context;

public interface EnabledChecker {

    boolean isEnabled(Context context);

}
