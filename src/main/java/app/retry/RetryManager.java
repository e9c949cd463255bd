/*
 * Replays tracking HTTP requests that were saved as rows in a local request table. enqueue
 * schedules one saved row after that row's retryInterval on the main thread. retryPending sweeps a
 * batch of rows, either when called directly or when the listener that init registers fires while
 * retry is enabled. Both paths delete rows whose retryCount has reached maxRetryCount and skip ids
 * the HTTP layer reports as already queued. Both end in sendRetry, which reattaches payloads kept
 * in the key-value store, sends the request, then raises and saves retryCount.
 */
package app.retry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.network.NetworkManager;
import com.didichuxing.tracklib.cache.network.hundredtwelveceqkykksf_2;
import com.didichuxing.tracklib.component.http.ErrorBean;
import com.didichuxing.tracklib.component.http.hundredtwelvektvli_2;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.component.http.model.request.CollisionReportRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionEndRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionExemptRequest;
import com.didichuxing.tracklib.component.http.model.request.DriverInfoReportRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsWithImuUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.JoltReportResquest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStartRequest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStopRequest;
import com.didichuxing.tracklib.component.http.model.request.KopTimeRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportSeriesRequest;
import com.didichuxing.tracklib.component.http.model.request.UploadRiskRequest;
import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.support.CryptoUtils;
import app.tracking.support.KvStore;
import app.tracking.support.MainThreadExecutor;
import app.tracking.support.TrackConfig;
import app.tracking.support.TrackLogger;
import callback.RequestCallback;
import tracker.storage.RequestRepository;
import tracker.storage.db.RequestDao;
import tracker.storage.db.RequestDatabase;
import upload.StoredBlob;
import util.CollectionUtils;

public class RetryManager implements RetryScheduler {

    public static final String TAG = "RetryManager";

    public final RequestDao database;
    /**
     * Its hundredtwelvektvli() result is checked before each send, and a false result stops both
     * scheduling and sweeps.
     */
    public final hundredtwelveceqkykksf_2 network;
    /**
     * Rebuilds the typed request from the JSON saved with each row, in sendTyped.
     */
    public final Gson jsonParser;

    /**
     * Only the first callback does any work: it starts a sweep when TrackConfig allows retries.
     * The listener has no effect until init registers it.
     */
    public final hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3 networkListener = new hundredtwelveceqkykksf_2.hundredtwelveceqkykksf_3() {
        @Override
        public void hundredtwelveceqkykksf() {
            if (TrackConfig.isRetryEnabled()) {
                retryPending();
            }
        }

        @Override
        public void hundredtwelvekahbzuery() {
        }
    };

    public RetryManager() {
        database = RequestDatabase.getRequestDao();
        network = NetworkManager.hundredtwelvecovhsmf();
        jsonParser = new Gson();
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, with thread-safe class initialization, when
     * InstanceHolder is first loaded, so every call here returns the same manager.
     */
    public static RetryScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void enqueue(final BaseRequest baseRequest) {
        // A null request has no saved row to look up, so it is only logged.
        if (baseRequest == null) {
            TrackLogger.writeError(TAG, "baseRequest is null");
            return;
        }

        database.queryByBaseRequest(baseRequest, new RequestRepository.QueryCallback() {
            @Override
            public void onSuccess(List<Request> r) {
                // No saved row for this request means there is nothing to retry; otherwise only
                // the first match is used.
                if (CollectionUtils.isEmpty(r)) {
                    return;
                }

                final Request request = r.get(0);
                // A row whose attempts are used up is deleted instead of scheduled, e.g.
                // retryCount 3 with maxRetryCount 3 stops here.
                if (request.retryCount >= request.maxRetryCount) {
                    TrackLogger.writeDebug(TAG, "request retryCount >= maxRetryCount, api: " + request.api);

                    database.deleteByBaseRequest(baseRequest);

                    return;
                }

                // The network state and the in-queue check are read when the task runs, not at
                // scheduling time, because either can change during the delay.
                MainThreadExecutor.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!network.hundredtwelvektvli()) {
                            return;
                        }

                        if (hundredtwelvektvli_2.hundredtwelvepsvpefkvu(request.requestId)) {
                            TrackLogger.writeDebug(TAG, "request already in queue, api: " + request.api);

                            return;
                        }

                        // retry request
                        sendRetry(baseRequest, request);
                    }
                }, request.retryInterval);
            }
        });
    }

    @Override
    public void retryPending() {
        // The state is checked before the query, and checked again inside the callback because it
        // may change before the query answers.
        if (!network.hundredtwelvektvli()) {
            return;
        }

        // Each row is handled on its own, and rows that pass the checks are sent at once, with no
        // retryInterval delay.
        database.queryRequests(10, new RequestRepository.QueryCallback() {
            @Override
            public void onSuccess(List<Request> requests) {
                if (CollectionUtils.isEmpty(requests)) {
                    return;
                }

                if (!network.hundredtwelvektvli()) {
                    return;
                }

                for (Request request : requests) {
                    if (request.retryCount >= request.maxRetryCount) { // delete request
                        TrackLogger.writeDebug(TAG, "request retryCount >= maxRetryCount, api: " + request.api);
                        database.deleteRequest(request);

                        continue;
                    }

                    if (hundredtwelvektvli_2.hundredtwelvepsvpefkvu(request.requestId)) {
                        TrackLogger.writeDebug(TAG, "request already in queue, api: " + request.api);

                        continue;
                    }

                    // parse request
                    parseRequest(request);
                }
            }
        });
    }

    // Picks the request type matching the stored api name; unknown apis yield null.
    public final void parseRequest(@NonNull Request data) {
        Class<? extends BaseRequest> classOfT = null;
        switch (data.api) {
            case "pf.dss.heatbeat":
                classOfT = GpsUploadRequest.class;
                break;

            case "pf.dss.uploadRiskInfo":
                classOfT = UploadRiskRequest.class;
                break;

            case "pf.dss.heartbeatWithIMU":
                classOfT = GpsWithImuUploadRequest.class;
                break;

            case "dss.xuanwu.b.reportBumpAlert":
                classOfT = JoltReportResquest.class;
                break;

            case "pf.dss.reportRiskBehavior":
                classOfT = RiskReportRequest.class;
                break;

            case "pf.dss.startJourney":
                classOfT = JourneyStartRequest.class;
                break;

            case "pf.dss.endJourney":
                classOfT = JourneyStopRequest.class;
                break;

            case "pf.dss.distractionExempt":
                classOfT = DistractionExemptRequest.class;
                break;

            case "pf.dss.endDistraction":
                classOfT = DistractionEndRequest.class;
                break;

            case "pf.dss.reportCollision":
                classOfT = CollisionReportRequest.class;
                break;

            case "kop.time":
                classOfT = KopTimeRequest.class;
                break;

            case "pf.dss.reportDrivingRisk":
                classOfT = RiskReportSeriesRequest.class;
                break;

            case "pf.dss.reportDriverInfo":
                classOfT = DriverInfoReportRequest.class;
                break;

            default:
                break;
        }

        // sendTyped only logs a null class, so a row with an unknown api stays stored with its
        // retryCount unchanged and comes up again in later sweeps.
        sendTyped(data, classOfT);
    }

    public final <T extends BaseRequest> void sendTyped(@NonNull Request data, Class<T> classOfT) {
        if (classOfT == null) {
            TrackLogger.writeError(TAG, "classOfT is null");

            return;
        }

        // The catch also covers sendRetry, so anything thrown while parsing or sending deletes the
        // row and it is not picked up again.
        try {
            T baseRequest = jsonParser.fromJson(data.json, classOfT);

            sendRetry(baseRequest, data);

        } catch (Throwable throwable) {
            throwable.printStackTrace();

            database.deleteRequest(data);
        }
    }

    public final void sendRetry(@NonNull final BaseRequest req, @NonNull final Request r) {
        // The map stays empty when the row has no key names or none of their payloads are found,
        // and an empty map selects the plain send below.
        Map<String, StoredBlob> blobs = new HashMap<>();

        if (!TextUtils.isEmpty(r.keyNames)) {
            // keyNames and fileNames are parallel comma lists matched by index. split with -1
            // keeps trailing empty entries, e.g. "a.jpg," gives ["a.jpg", ""], so a missing file
            // name still keeps its slot. Empty key names, such as the middle one in "img,,log",
            // are skipped.
            String[] keyNames = r.keyNames.split(",");
            String[] fileNames = r.fileNames.split(",", -1);

            for (int i = 0; i < keyNames.length; i++) {
                String key = keyNames[i];
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                // A payload is stored under the MD5 of the row's createTime joined to the key name
                // as text, e.g. createTime 42 and key "img" hash the string "42img".
                String fullKey = CryptoUtils.md5Text(r.createTime + key);
                byte[] value = KvStore.getBytes(fullKey);
                TrackLogger.writeDebug(TAG, "KV get, key: " + fullKey);
                // A key with no bytes gets no blob and its store entry is removed. A found payload
                // takes a file name only when one was given.
                if (value != null && value.length > 0) {
                    StoredBlob blob = new StoredBlob(value, value.length);
                    if (!TextUtils.isEmpty(fileNames[i])) {
                        blob.setFileName(fileNames[i]);
                    }

                    blobs.put(key, blob);
                } else {
                    // stale entry without data
                    KvStore.remove(fullKey);
                }
            }
        }

        TrackLogger.writeDebug(TAG, "request retry, api: " + r.api + ", retryCount: " + (r.retryCount + 1));
        // Rows without payloads use the plain request call and rows with payloads use the call
        // that takes the blob map. Both callbacks only log and report the api, a success flag and
        // an error code (-1 on success) to OmegaHelper, and neither changes the stored row.
        if (blobs.isEmpty()) {
            hundredtwelvektvli_2.hundredtwelvewuehcux(req,
                    new RequestCallback<Object>() {
                        @Override
                        public void onFailure(ErrorBean errorBean) {
                            TrackLogger.writeDebug(TAG, "request retry failure, api: " + r.api);
                            OmegaHelper.trackRetryRequestResult(r.api, r.retryCount + 1, false, errorBean.code);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            TrackLogger.writeDebug(TAG, "request retry success, api: " + r.api);
                            OmegaHelper.trackRetryRequestResult(r.api, r.retryCount + 1, true, -1);
                        }
                    }, true);
        } else {
            hundredtwelvektvli_2.hundredtwelveujzouqxbs(req, blobs, new RequestCallback<Object>() {
                @Override
                public void onFailure(ErrorBean errorBean) {
                    TrackLogger.writeDebug(TAG, "request retry failure, api: " + r.api);
                    OmegaHelper.trackRetryRequestResult(r.api, r.retryCount + 1, false, errorBean.code);
                }

                @Override
                public void onSuccess(Object response) {
                    TrackLogger.writeDebug(TAG, "request retry success, api: " + r.api);
                    OmegaHelper.trackRetryRequestResult(r.api, r.retryCount + 1, true, -1);
                }
            }, true);
        }

        // The count is raised and saved as soon as the call is sent, whatever its outcome, so
        // retryCount counts attempts and the next maxRetryCount check includes this one.
        r.retryCount++;
        database.updateRequest(r);
    }

    @Override
    public void init() {
        // Until this runs, the listener never triggers a sweep.
        network.hundredtwelveceqkykksf(networkListener);
    }

    public static final class InstanceHolder {
        public final static RetryManager INSTANCE = new RetryManager();

        public static RetryManager getInstance() {
            return INSTANCE;
        }
    }
}
