/*
 * Creates AddressNavigator instances through static methods only, after handing the Context to
 * SystemUtil. create and createWithTheme both reject a null Context, run init, then build an
 * AddressNavigatorImpl, with or without a theme. logout sends a local broadcast to signal a logout
 * to receivers in the same process.
 */
package app.address;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.AddressNavigatorImpl;
import com.sdk.address.address.DidiAddressTheme;

public class AddressNavigatorFactory {
  /**
   * The constructor is public but always throws, so any attempt to instantiate the class fails at
   * run time.
   */
  public AddressNavigatorFactory() {
    throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
  }

  /**
   * 获取AddressNavigator
   */
  public static AddressNavigator create(Context context) {
    if (context == null) {
      throw new RuntimeException("context is null");
    }
    // init runs on every create call, before the navigator is built, so SystemUtil has the Context
    // before the navigator exists.
    init(context);
    return new AddressNavigatorImpl();
  }

  public static void logout(Context context) {
    // Only receivers registered for this action through LocalBroadcastManager in the same process
    // get this broadcast.
    Intent intent = new Intent("sdk_address_logout_broadcast_action");
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * 获取AddressNavigator
   */
  public static AddressNavigator createWithTheme(Context context, DidiAddressTheme theme) {
    if (context == null) {
      throw new RuntimeException("context is null");
    }
    init(context);
    return new AddressNavigatorImpl(theme);
  }

  public static void init(Context context) {
    SystemUtil.init(context);
  }

}
