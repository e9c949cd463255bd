/*
 * Contract producing a text label, resolved with the help of a Context.
 */
package app.nimble;

import android.content.Context;

public interface LabelProvider {

    String getLabel(Context context);

}
