/*
 * Reports whether the mobile or the Wi-Fi network is connected, using the per-type state from
 * ConnectivityManager. A null context gives false.
 */
package in.rechargewallet.recharge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
    public boolean isConnected(Context context) {
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager)context. getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Devices without a mobile radio or Wi-Fi report no info for that network type
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
            // Either type in CONNECTED state is enough. CONNECTING, DISCONNECTED or a null state
            // from missing info all count as offline.
            if (wifi == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }}
