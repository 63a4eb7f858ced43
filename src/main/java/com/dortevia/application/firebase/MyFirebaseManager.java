/*
 * Singleton that starts fetching the push token. init first checks that Google Play services are
 * available, and only then calls MyFirebaseMessageService.getToken_2 to fetch and store the FCM
 * token. When the services are unavailable it logs a line and returns, so no token is requested.
 */
package com.dortevia.application.firebase;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class MyFirebaseManager {

  /**
   * Created eagerly when the class loads, so the locked null check in getInstance only creates an
   * instance if this field is null.
   */
  private static MyFirebaseManager instance = new MyFirebaseManager();

  public static MyFirebaseManager getInstance(){

    if (instance == null) {
      synchronized (MyFirebaseManager.class) {
        if (instance == null) {
          instance = new MyFirebaseManager();
        }
      }
    }
    return instance;
  }

  public void init(Context context) {

    if (!isGoolgePlayServiceAvailable(context)) {
      return;
    }

    MyFirebaseMessageService.getToken_2(context);
  }

  /**
   * Returns true only for ConnectionResult.SUCCESS; every other result code logs and returns
   * false.
   */
  private boolean isGoolgePlayServiceAvailable(Context context) {
    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    int result = googleApiAvailability.isGooglePlayServicesAvailable(context);
    if (result == ConnectionResult.SUCCESS) {
      return true;
    }

    Log.i("", "device is not support google play service");
    return false;
  }
}
