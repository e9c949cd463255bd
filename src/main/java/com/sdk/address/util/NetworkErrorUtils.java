/*
 * Reports whether a throwable's direct cause looks like a connection, timeout or unknown-host
 * failure by searching the cause's toString text. A matching word in the message also counts, and
 * the outer throwable's own type is ignored.
 */
package com.sdk.address.util;

import android.text.TextUtils;

public class NetworkErrorUtils {


  public static boolean isNetworkErrorCause(Throwable throwable) {
    if (throwable != null) {
      Throwable cause = throwable.getCause();
      if (cause != null) {
        String causeString = cause.toString();
        if (!TextUtils.isEmpty(causeString)) {
          if (causeString.contains("ConnectException")) {
            return true;
          } else if (causeString.contains("SocketTimeoutException")) {
            return true;
          } else if (causeString.contains("UnknownHostException")) {
            return true;
          }
        }
      }
    }

    return false;
  }
}
