/*
 * Turns each login action into a page launch: it builds an Intent for one of the entrance
 * activities, adds FLAG_ACTIVITY_NEW_TASK when the caller's Context is not an Activity, and starts
 * it. Methods that take a callback hand it to ListenerManager, and startVerifyCode also passes its
 * country code and extra data to LoginThirdApi and LoginOmegaUtil before launching. startBizLogin
 * and startSetCell first ask OneLoginFacade's store whether a user is logged in and choose the
 * page from that. Sign-out is handed to a LoginOutManager.
 */
package com.didi.unifylogin.api;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import t00.ServiceProvider;

/**
 * for Action
 */
@ServiceProvider(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {


    @Override
    public void loginOut(Context context) {
        // A new LoginOutManager is created on every call; this class holds no manager instance
        // between sign-outs.
        new LoginOutManager().loginOut(context);
    }

    @Override
    public void startBizLogin(Context context, int bizLoginType) {
        LoginLog.write("startBizLogin bizId:" + bizLoginType);
        // 保存当前的业务ID
        LoginStore.getInstance().setCurrentBizId(bizLoginType);
        // The biz id has already been saved at this point, so it is stored even when no page
        // opens. There are three outcomes: not logged in opens OneLoginActivity, logged in without
        // the role opens BizAuthorActivity, and logged in with the role opens nothing. For
        // example, a logged-in user for whom hasRole(3) is true gets no page when calling with 3.
        if (!OneLoginFacade.getStore().isLogin()) {
            LoginLog.write("startBizLogin login activity");
            // no login info found
            Intent intent = new Intent(context, OneLoginActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // Context such as the application context; without it the start call throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            if (!OneLoginFacade.getStore().hasRole(bizLoginType)) {
                LoginLog.write("startBizLogin BizAuthor activity");
                // no bizLoginType info found
                Intent intent = new Intent(context, BizAuthorActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }

    }

    /**
     * Shared launcher for pages that need no extras; it applies the same NEW_TASK rule as the
     * inline copies in the other methods.
     */
    public final void launchActivity(Context context, Class<?> aClass) {
        Intent intent = new Intent(context, aClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void startVerifyCode(@NonNull Context context, String countryCode, Map<String, Object> data, LoginListeners.VerifyCodeListener listener) {
        // The listener and country code are stored before the Intent is built, and the extra data
        // before startActivity, so all three are in place when the launch is requested.
        ListenerManager.setVerifyCodeListener(listener);
        LoginThirdApi.setCountryCode(countryCode);

        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        LoginOmegaUtil.setVerifyCodeParams(data);
        context.startActivity(intent);
    }


    @Override
    public void startLoginForActivityResult(@NonNull Activity activity, int bizLoginId) {
        // The int argument is used as the request code, so the result comes back to this
        // activity's onActivityResult.
        Intent intent = new Intent(activity, OneLoginActivity.class);
        activity.startActivityForResult(intent, bizLoginId);
    }


    @Override
    public void startLoginForFragmentResult(@NonNull Fragment fragment, int requestCode) {
        // The Intent takes the fragment's host activity as its Context, while the result is routed
        // to the fragment's own onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), OneLoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener) {
        // The page is launched first and the listener is handed to ListenerManager afterwards.
        launchActivity(context, CancelActivity.class);

        ListenerManager.setCancelAccFinishListener(listener);
    }

    @Override
    public void startOneLogin(@NonNull Context context) {
        launchActivity(context, OneLoginActivity.class);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        launchActivity(context, ThirdPartySetActivity.class);
    }

    @Override
    public void startMultiFactorAuth(@NonNull Context context, int mfaScene, String verifySessionId, LoginListeners.MultiFactorListener listener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        // The scene and session id travel as Intent extras under the keys mfa_scene and
        // verify_session_id.
        intent.putExtra("mfa_scene", mfaScene);
        intent.putExtra("verify_session_id", verifySessionId);
        context.startActivity(intent);

        ListenerManager.setMultiFactorListener(listener);
    }

    @Override
    public void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setModifyEmailListener(listener);
    }

    @Override
    public void startSetCell(@NonNull Context context, LoginListeners.SetCellListener listener) {
        // When no one is logged in, the call goes through OneLoginFacade.getAction() to the login
        // page and the listener is not stored; only the logged-in branch opens SetPhoneActivity
        // and registers the listener.
        if (!OneLoginFacade.getStore().isLogin()) {
            // 还没有登录，跳转登录页面
            OneLoginFacade.getAction().startOneLogin(context);
        } else {
            launchActivity(context, SetPhoneActivity.class);
            ListenerManager.setSetCellListener(listener);
        }
    }

    @Override
    public void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener) {
        launchActivity(context, SetPwdActivity.class);

        ListenerManager.setModifyPasswordListener(listener);
    }

    @Override
    public void startOneLoginWithState(@NonNull Context context, int state) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        // The requested page state travels as an extra under LoginState.LOGIN_PAGE_STATE; this
        // method takes no listener.
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, state);
        context.startActivity(intent);
    }

}
