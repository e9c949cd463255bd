/*
 * Contract for RetryManager: init registration, pending sweeps, single-request scheduling.
 */
package app.retry;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

public interface RetryScheduler {

    void retryPending();

    void init();

    void enqueue(BaseRequest baseRequest);
}
