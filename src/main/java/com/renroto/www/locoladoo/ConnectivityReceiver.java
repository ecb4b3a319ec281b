/*
 * Looks up the active network on every connectivity broadcast and shows a short toast when there
 * is none or it is not connected. It keeps no state, so each such broadcast toasts again.
 */
package com.renroto.www.locoladoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Registered by the screens for CONNECTIVITY_ACTION while they are started. Tells the user when
 * no network is connected; a change that leaves one connected is ignored.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Null covers having no active network at all.
        if (network == null || !network.isConnected()) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
