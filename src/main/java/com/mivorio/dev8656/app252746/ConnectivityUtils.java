/*
 * Reports whether the device has a connected network by asking the system connectivity service for
 * its active network.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityUtils {
    /**
     * True when the active network is connected; false without one.
     */
    static boolean isOnline(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both end in false rather than an
        // exception.
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return (info != null) && (info.isConnected());
    }
}
