/*
 * Static connectivity probes with no shared state. hasInternet uses NetworkCapabilities from API
 * 23 and otherwise falls back to the NetworkInfo check. isServerReachable goes further and opens a
 * TCP connection to the configured server. The two alias methods only forward to the others.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.obnovan.bar.project.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * Connection checks made when the socket fails to connect. isServerReachable opens a connection
 * and blocks, so these run on the socket's own thread, not the UI thread.
 */
public class NetworkChecker {

    /**
     * Bounds only the connect. The host name is resolved when the InetSocketAddress is built,
     * before the timeout applies.
     */
    private static final int SERVER_TIMEOUT_MS = 3000;

    /**
     * True when the active network offers internet; from Android 6.0 it must also be validated,
     * so a network behind a captive portal counts as no internet.
     */
    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no internet.
        if (manager == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            // With no active network the capabilities stay null and the result is false.
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            return capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Before API 23 the validated check is unavailable, so any connected active network
        // counts.
        return isNetworkConnected(context);
    }

    // the same check as hasInternet, under the name MiddlewareConnectionListener uses
    public static boolean isInternetAvailable(Context context) {
        return hasInternet(context);
    }

    /**
     * True when a connection to the host and port of server_url opens within SERVER_TIMEOUT_MS.
     */
    public static boolean isServerReachable(Context context) {
        Socket socket = new Socket();
        try {
            // MalformedURLException is an IOException, so a bad server_url also gives false.
            URL url = new URL(context.getResources().getString(R.string.server_url));
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            socket.connect(new InetSocketAddress(url.getHost(), port), SERVER_TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Closing in finally releases the socket whether the connect worked or not.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // the same check as isNetworkConnected, under the name MiddlewareConnectionListener uses
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
