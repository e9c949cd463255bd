/*
 * Static front over SecurityWrapper for the security SDK. init sets the SDK mode and then
 * registers an ISecurityInfo. That ISecurityInfo reads the driver's uid, ticket and phone from
 * DriverInfo whenever the SDK asks for them. Only init catches exceptions: it logs any failure and
 * returns normally. Every other method passes straight through to SecurityWrapper with no guard.
 * The event name constants pair each report method with the name it sends through reportEvent.
 */
package app.security.report;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.DriverInfo;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;

public class SecurityReportHelper {

  public static final String TAG = "SecurityReportHelper -> ";

  /**
   * Event names sent as the first argument of SecurityWrapper.reportEvent, one per report method
   * below.
   */
  public static final String EVENT_START_CHARGE = "event_start_charge";
  public static final String EVENT_STOP_CHARGE = "event_stop_charge";
  public static final String EVENT_SPEED_ORDER = "event_speed_order";
  public static final String EVENT_GRAB_ORDER = "event_grab_order";
  public static final String EVENT_GRAB_ORDER_JOIN = "event_grab_order_join";
  public static final String EVENT_REFUSE_ORDER = "event_refuse_order";

  public static void init(final Application application, boolean useComMode) {
    try {
      // useComMode true selects COM and false selects UNCOM, set before init is called.
      SecurityWrapper.setMode(application,
              useComMode ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
      SecurityWrapper.init(application, new ISecurityInfo() {
        @Override
        public void onInit(int errcode) {
        }

        @Override
        public String getUid() {
          // Fetched from DriverInfo on each call rather than captured at init, so the SDK sees the
          // current values.
          return DriverInfo.getInstance().getDriverUid();
        }

        @Override
        public String getTicket() {
          return DriverInfo.getInstance().getTicket();
        }

        @Override
        public String getPhone() {
          return DriverInfo.getInstance().getPhone();
        }
      });
    } catch (Exception e) {
      // Any exception from setMode or init ends up here, so callers of init never see it thrown.
      AppLog.l().error(TAG, "Initialize security SDK error", e);
    }
  }

  public static void uploadInfo(String info) {
    SecurityWrapper.uploadInfo(info);
  }

  public static void reset() {
    SecurityWrapper.reset();
  }

  public static void reportTouchEvent(MotionEvent event) {
    SecurityWrapper.reportTouchEvent(event);
  }

  public static String encrypt(String str) {
    // Returns the wrapper's result directly, with no exception handling.
    return SecurityWrapper.encrypt(str);
  }

  public static void reportStartCharge(String info) {
    SecurityWrapper.reportEvent(EVENT_START_CHARGE, info);
  }

  public static void reportStopCharge(String info) {
    SecurityWrapper.reportEvent(EVENT_STOP_CHARGE, info);
  }

  public static void reportSpeedOrder(String info) {
    SecurityWrapper.reportEvent(EVENT_SPEED_ORDER, info);
  }

  public static void reportGrabOrder(String info) {
    SecurityWrapper.reportEvent(EVENT_GRAB_ORDER, info);
  }

  public static void reportGrabOrderJoin(String info) {
    SecurityWrapper.reportEvent(EVENT_GRAB_ORDER_JOIN, info);
  }

  public static void reportRefuseOrder(String info) {
    SecurityWrapper.reportEvent(EVENT_REFUSE_ORDER, info);
  }
}
