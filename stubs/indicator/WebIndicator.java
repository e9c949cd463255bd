// Stand-in for the onehybrid SDK's page load indicator: a thin progress bar over the page.
package indicator;

import android.content.Context;
import android.widget.ProgressBar;

public class WebIndicator extends ProgressBar {

    public WebIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void reset() {
        setProgress(0);
    }
}
