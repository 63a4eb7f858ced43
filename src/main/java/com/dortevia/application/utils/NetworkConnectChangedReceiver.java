package com.dortevia.application.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortevia.application.ActivityCollectorManager;

/**
 * Shows the front screen's "Internet disrupted." tip while the phone has no network, and hides it
 * when the network is back.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when there is no active network, which counts as no network below.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as none, so the tip stays until it is
        // connected.
        if (info != null && info.isConnected()) {
            ActivityCollectorManager.hideNotNetWorkTip();
        } else {
            ActivityCollectorManager.showNotNetWorkTip();
        }
    }
}
