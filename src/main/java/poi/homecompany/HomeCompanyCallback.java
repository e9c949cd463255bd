/*
 * Reports a home/company operation's outcome: an IOException on failure, otherwise a result.
 */
package poi.homecompany;

import java.io.IOException;

public interface HomeCompanyCallback {
    void onFail(IOException e);

    void onResult(HomeCompanyResult result);
}
