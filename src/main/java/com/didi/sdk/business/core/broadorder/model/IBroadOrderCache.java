package com.didi.sdk.business.core.broadorder.model;

/**
 * The one broadcast order being offered, and the results posted for it.
 */
public interface IBroadOrderCache {
    BroadOrder getOrder();

    void setOrder(BroadOrder order);

    void clear();

    boolean isNoOrder();

    void postStriveResult(BroadOrderStriveResult result);

    void postStriveSucceeded(BroadOrderStriveResult result);

    void postCancelResult(BroadOrderStriveResult result);

    void addResultListener(IOnBroadOrderResultListener l);

    void removeResultListener(IOnBroadOrderResultListener l);

    /**
     * Results of the cached order. Listeners written against the older names (onStriveSuccess,
     * onStriveFinished, onOrderCancelled) get them through the defaults below.
     */
    interface IOnBroadOrderResultListener {
        default void onStriveResult(BroadOrderStriveResult result) {
            onStriveFinished(result);
        }

        default void onStriveSucceeded(BroadOrderStriveResult result) {
            onStriveSuccess(result);
        }

        default void onStriveFailed(BroadOrderStriveResult result) {
        }

        default void onCancelResult(BroadOrderStriveResult result) {
        }

        default void onCancelFromPush(BroadOrderResultCancelled cancelled) {
            onOrderCancelled(cancelled);
        }

        default void onRefuseSucceeded(BroadOrderRefuseResponse response) {
        }

        default void onRefuseFailed(BroadOrderRefuseResponse response) {
        }

        default void onOrderChanged(String oid) {
        }

        default void onOrderSuccess(String oid) {
        }

        default void onStriveSuccess(BroadOrderStriveResult result) {
        }

        default void onStriveFinished(BroadOrderStriveResult result) {
        }

        default void onOrderCancelled(BroadOrderResultCancelled result) {
        }

        default void onOrderFinished(BroadOrderStriveResult result) {
        }

        default void onOrderStart(BroadOrderStriveResult result) {
        }
    }
}
