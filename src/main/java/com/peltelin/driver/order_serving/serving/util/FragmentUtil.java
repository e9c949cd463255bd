/*
 * Fragment helpers for the order serving screen: finding the top real fragment, checking whether
 * GoPickFragment is on top, sending a synchronous bottom-click broadcast, and ending charging
 * before moving to the bill fragment. Navigation never touches a FragmentManager directly. It goes
 * through an ICallBack's navigate, so a null callback quietly drops it.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.List;

public final class FragmentUtil {
    private FragmentUtil() {
    }

    /**
     * Returns false on every call.
     */
    public static boolean isDisabledFlag() {
        return false;
    }

    /**
     * Walks the fragment list from the last entry back to the first. It skips null entries and
     * Glide's SupportRequestManagerFragment, a headless fragment Glide attaches to follow
     * lifecycles. Example: for [A, B, glideFragment] the result is B. It returns null when the
     * activity is null, the list is empty, or no entry qualifies.
     */
    public static Fragment getTopFragment(final FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        int size = fragments.size();
        for (int i = size - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && !(fragment instanceof SupportRequestManagerFragment)) {
                return fragment;
            }
        }
        return null;
    }

    public static void sendOrderBottomClick(Bundle bundle) {
        Intent intent = new Intent("action_order_bottom_click");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // sendBroadcastSync runs matching receivers on the calling thread before returning, so
        // listeners for action_order_bottom_click have finished when this method ends. Bundle
        // extras are copied in only when a bundle is given.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(intent);
    }

    public static boolean isGoPickFragmentShowing(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        Fragment topFragment = getTopFragment((FragmentActivity)context);
        if (topFragment == null) {
            return false;
        }
        // The test compares exact class names, so a subclass of GoPickFragment on top does not
        // count as showing.
        return GoPickFragment.class.getName().equals(topFragment.getClass().getName());
    }

    public static void goToFragment(Class<? extends Fragment> cls,
                                    Bundle bundle, ICallBack callback) {
        // A null callback makes the whole navigation a no-op.
        if(callback == null){
            return;
        }
        callback.navigate(cls, bundle);
    }

    /**
     * 结束计费，跳转到账单页
     */
    public static void endCharge(final OrderServingActivity activity, final NOrderInfo order) {
        // With no activity or no order, no end-charge request is sent.
        if (activity == null || order == null) {
            return;
        }
        OrderServingClient.endCharge(activity, order,
                new IOrderServingCallbacks.IChargeEndCallback() {
                    @Override
                    public void onError(BaseNetResponse baseResponse) {

                    }

                    @Override
                    public void onSuccess(final Bundle bundle) {
                        // activity.getCallBack() is read when the success arrives, not when
                        // endCharge was called. The bundle from the charge-end response becomes
                        // the bill fragment's arguments.
                        FragmentUtil.goToBillFragment(bundle, activity.getCallBack());
                    }
                });
    }

    /**
     * Logs, then navigates to OrderBillFragment through the given callback, which may be null.
     */
    public static void goToBillFragment(Bundle bundle,
                                        ICallBack iCallback) {
        AppLog.getLogger().info("ServingUtil goToBillFragment");
        goToFragment(OrderBillFragment.class, bundle, iCallback);
    }
}
