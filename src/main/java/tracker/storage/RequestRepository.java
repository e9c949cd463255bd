package tracker.storage;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

/**
 * Data access repository for the request table.
 */
public interface RequestRepository {

    /**
     * Initializes the repository with the given context.
     */
    void init(Context context);

    /**
     * Receives the requests returned by a query.
     */
    interface RequestCallback {
        /**
         * Called with the query result; an empty list means nothing matched.
         */
        void onSuccess(List<Request> result);
    }

    /**
     * Inserts a request.
     */
    void insert(final Request request);

    /**
     * Deletes a request.
     */
    void delete(final Request request);

    /**
     * Updates the stored row that matches the given request.
     */
    void update(final Request request);

    /**
     * Deletes every stored request whose requestId equals the given id; an unknown id deletes
     * nothing.
     */
    void deleteById(final String requestId);

    // Queries all requests
    void queryAll(final RequestCallback callback);

    // Queries the requests with the given id
    void queryById(final String id, final RequestCallback callback);


    /**
     * Queries the requests with the highest priority.
     * @param num number of requests to return
     * @param callback receives the result
     */
    void queryTop(final int num, final RequestCallback callback);

}
