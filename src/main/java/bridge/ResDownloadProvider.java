/*
 * Service contract that checks for and downloads resources; SpiLoader uses a default that only
 * logs when no implementation is found.
 */
package bridge;

import android.content.Context;

import app.assistant2.DownloadListener;
import serviceapi.ApiMarker;

@ApiMarker
public interface ResDownloadProvider {
    boolean isDownloaded(Context context);

    void downloadRes(Context context, DownloadListener listener);
}
