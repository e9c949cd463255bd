/*
 * Single hook that receives a Context in order to set up its implementer.
 */
package app.nimble;

import android.content.Context;

public interface Initializer {

    void init(Context context);

}
