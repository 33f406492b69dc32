/*
 * Static check of whether the mobile or the Wi-Fi network is connected. It uses the same per-type
 * CONNECTED test as NetworkStatus, but context must be non-null here.
 */
package in.rechargewallet.recharge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager service the answer is false.
        if (connectivityManager != null) {
            android.net.NetworkInfo net3g = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            android.net.NetworkInfo netWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Devices without a mobile radio or Wi-Fi report no info for that network type
            if((net3g != null && net3g.getState() == NetworkInfo.State.CONNECTED) || (netWifi != null && netWifi.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        } else {
            return false;
        }
        // Reached when neither network type reports CONNECTED, including when both infos are null.
        return false;
    }
}
