/*
 * Both checks ask the ConnectivityManager for the capabilities of the active network and test one
 * flag on them. A null context, a missing manager or no active network all give false.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device has a working network, and whether it goes over Wi-Fi.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities capabilities = capabilities(context);
        // The internet capability means the network should reach the internet, not that access has
        // been verified.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities capabilities = capabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        // manager cannot be null here, because a null manager already made network null.
        return network == null ? null : manager.getNetworkCapabilities(network);
    }
}
