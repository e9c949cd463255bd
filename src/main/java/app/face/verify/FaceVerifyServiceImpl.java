/*
 * Implements FaceVerifyService, registered through AutoService, by passing every call on to the
 * FaceVerifyManager.INSTANCE singleton. setVerifyContext stores the context and initialises the
 * manager with its Android context. getVerifyContext returns null until that has happened.
 * Progress callbacks go through ProgressForwarder. Check callbacks go through
 * LogoutOnTicketExpiredCallback, which first hands over the result and then logs the driver out if
 * the manager reports the ticket as expired. A null callback is passed on as null rather than
 * wrapped.
 */
package app.face.verify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.FaceVerifyContext;
import com.didi.sdk.business.api.FaceVerifyService;
import spi.AutoService;

/**
 * 人脸认证默认实现
 * <p>
 * 一般需对登录失效情况做处理
 */
@AutoService(FaceVerifyService.class)
public class FaceVerifyServiceImpl implements FaceVerifyService {

  public static final String TAG = "FaceVerifyServiceImpl -> ";

  /**
   * Set only by setVerifyContext and null before it runs.
   */
  public FaceVerifyContext verifyContext;

  /**
   * Hands each progress value unchanged to the wrapped callback.
   */
  public static class ProgressForwarder implements FaceVerifyService.ProgressCallback {

    public FaceVerifyService.ProgressCallback delegate;

    public ProgressForwarder(@NonNull FaceVerifyService.ProgressCallback callback) {
      delegate = callback;
    }

    @Override
    public void onProgress(@NonNull int progress) {
      delegate.onProgress(progress);
    }
  }

  @Override
  public void verify(@NonNull FaceVerifyService.VerifyParam param, @Nullable FaceVerifyService.VerifyCallback callback) {
    FaceVerifyManager.INSTANCE.verify(param, callback);
  }

  @Override
  public void verifyWithProgress(@NonNull FaceVerifyService.VerifyParam param, @Nullable FaceVerifyService.ProgressCallback callback) {
    startVerify(param, callback);
  }

  public final void startVerify(FaceVerifyService.VerifyParam param, FaceVerifyService.ProgressCallback callback) {
    // A null callback stays null, so the manager receives no forwarder at all.
    ProgressForwarder forwarder = null;
    if (callback != null) {
      forwarder = new ProgressForwarder(callback);
    }
    FaceVerifyManager.INSTANCE.startVerify(param, forwarder);
  }

  @Override
  public void setVerifyContext(@NonNull FaceVerifyContext verifyContext) {
    // The context is kept first, so getVerifyContext returns it even if the manager's init call
    // throws.
    this.verifyContext = verifyContext;
    FaceVerifyManager.INSTANCE.init(verifyContext.getContext());
  }

  @NonNull
  @Override
  public FaceVerifyContext getVerifyContext() {
    return verifyContext;
  }

  @Override
  public void queryVerifyType(@NonNull QueryParam param, @Nullable QueryCallback callback) {
    FaceVerifyManager.INSTANCE.queryVerifyType(param, callback);
  }

  @Override
  public boolean isCheckAvailable(@Nullable CheckParam param) {
    return FaceVerifyManager.INSTANCE.isCheckAvailable(param);
  }

  @Override
  public void check(@NonNull CheckParam param, @Nullable CheckCallback callback) {
    startCheck(param, callback);
  }

  public final void startCheck(CheckParam param, CheckCallback callback) {
    LogoutOnTicketExpiredCallback callbackAdapter = null;
    if (callback != null) {
      callbackAdapter = new LogoutOnTicketExpiredCallback(callback);
    }
    FaceVerifyManager.INSTANCE.startCheck(param, callbackAdapter);
  }

  /**
   * Wraps a check callback so that an expired ticket also logs the driver out.
   */
  public static class LogoutOnTicketExpiredCallback implements FaceVerifyService.CheckCallback {

    public FaceVerifyService.CheckCallback delegate;

    public LogoutOnTicketExpiredCallback(@NonNull CheckCallback callback) {
      delegate = callback;
    }

    @Override
    public void onResult(@NonNull CheckResult info) {
      // The caller's callback runs before the expiry test, so it sees the result even when a
      // logout follows.
      delegate.onResult(info);

      if (FaceVerifyManager.INSTANCE.isTicketExpired(info)) {
        AppLog.l().info(TAG, "logout. (ticket expired！)");
        Bundle bundle = new Bundle();
        // The logout bundle carries this scene value under the logout_scene key.
        bundle.putInt("logout_scene", 4);
        DriverInfo.getInstance().logout(bundle);
      }
    }
  }
}
