/*
 * Contract that supplies an Android Bundle on request, taking no arguments.
 */
package bridge2;

import android.os.Bundle;

public interface BundleProvider {
    
    Bundle getBundle();
}
