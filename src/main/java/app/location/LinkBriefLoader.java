/*
 * Runs a native link query on the main looper and lets the caller wait for it with a timeout.
 * queryLinks records the arguments, posts loadTask, and blocks on this latch until loadTask counts
 * down. The count starts at one and is never reset, so once a load finishes, later waits on the
 * same instance return immediately.
 */
package app.location;

import android.os.Handler;
import android.os.Looper;

import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.utils.FlpLogger;
import com.didi.flp.v2.JniUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LinkBriefLoader extends CountDownLatch {

    /**
     * Stays null when the native query throws.
     */
    public LinkBrief[] links = null;

    public int recordKey;
    public int recordSlot;
    public int recordBucket;
    public int recordIndex;

    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            try {
                links = JniUtils.queryLinkByRec(recordKey, recordSlot, recordBucket, recordIndex);
            } catch (Throwable tr) {
                FlpLogger.error("[FLP] --> load fishbone exception : " + tr.getMessage());
            }
            // Runs after the catch so a waiting caller is released even if the query fails.
            countDown();
        }
    };

    public LinkBriefLoader() {
        super(1);
    }

    public LinkBrief[] queryLinks(int key, int slot, int bucket, int index, long timeout) {
        try {
            startQuery(key, slot, bucket, index);
            // Returns null on timeout or interruption. If called on the main thread, the posted
            // task cannot run while that thread waits.
            if (await(timeout, TimeUnit.MILLISECONDS)) {
                return links;
            }
        } catch (InterruptedException ignored) {
        }
        return null;
    }

    public final void startQuery(int key, int slot, int bucket, int index) {
        recordKey = key;
        recordSlot = slot;
        recordBucket = bucket;
        recordIndex = index;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(loadTask);
    }

}
