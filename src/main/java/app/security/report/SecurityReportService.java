/*
 * Implements SecurityReportApi, registered through AutoService, by delegating every method to
 * SecurityReportHelper. init takes the application and the COM mode flag from SecurityInitParams.
 * Each report method forwards its info string, which becomes one named event. getTracker always
 * returns the same TouchReporter, created with the service. That TouchReporter sends touch events,
 * info uploads and resets to the helper's static methods.
 */
package app.security.report;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportApi;
import spi.AutoService;

@AutoService(SecurityReportApi.class)
public class SecurityReportService implements SecurityReportApi {

  /**
   * Created once per service, so every getTracker call on that service returns this same instance.
   */
  public final Tracker callbacks = new TouchReporter();

  @Override
  public void init(SecurityInitParams deps) {
    SecurityReportHelper.init(deps.getApplication(), deps.isComMode());
  }

  @Override
  public String encrypt(String text) {
    return SecurityReportHelper.encrypt(text);
  }

  @Override
  public Tracker getTracker() {
    return callbacks;
  }

  @Override
  public void reportStartCharge(String info) {
    SecurityReportHelper.reportStartCharge(info);
  }

  @Override
  public void reportStopCharge(String info) {
    SecurityReportHelper.reportStopCharge(info);
  }

  @Override
  public void reportSpeedOrder(String info) {
    SecurityReportHelper.reportSpeedOrder(info);
  }

  @Override
  public void reportGrabOrder(String info) {
    SecurityReportHelper.reportGrabOrder(info);
  }

  @Override
  public void reportGrabOrderJoin(String info) {
    SecurityReportHelper.reportGrabOrderJoin(info);
  }

  @Override
  public void reportRefuseOrder(String info) {
    SecurityReportHelper.reportRefuseOrder(info);
  }

  /**
   * Holds no state of its own; all calls go to SecurityReportHelper's static methods.
   */
  public static class TouchReporter implements Tracker {

    @Override
    public void onTouchEvent(MotionEvent event) {
      SecurityReportHelper.reportTouchEvent(event);
    }

    @Override
    public void uploadInfo(String info) {
      SecurityReportHelper.uploadInfo(info);
    }

    @Override
    public void reset() {
      SecurityReportHelper.reset();
    }
  }
}
