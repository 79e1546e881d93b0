/*
 * Static wrapper that answers whether the device is connected by delegating to
 * NetworkConnectivity.
 */
package unnamed;

import android.content.Context;

import com.jm.joinmamas.utils.NetworkConnectivity;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkConnectivity.isConnected(context);
    }
}
