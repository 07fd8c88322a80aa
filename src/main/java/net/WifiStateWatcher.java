/*
 * Tracks WiFi connectivity through a ConnectivityManager callback filtered to the WiFi transport.
 * It posts a WifiStateEvent on the app bus whenever the state flips. register seeds the last known
 * state from NetworkUtils.isWifi, so the first callback posts only if it differs.
 */
package net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.braveren.forum.MyApplication;

import events.WifiStateEvent;

/**
 * 监听 WiFi 连上和断开，状态变化时在事件总线上发 WifiStateEvent；应用启动时注册一次
 */
public class WifiStateWatcher extends ConnectivityManager.NetworkCallback {
    private boolean connected;

    private WifiStateWatcher(boolean connected) {
        this.connected = connected;
    }

    public static void register(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        cm.registerNetworkCallback(request, new WifiStateWatcher(NetworkUtils.isWifi(context)));
    }

    @Override
    public void onAvailable(Network network) {
        update(true);
    }

    @Override
    public void onLost(Network network) {
        // Losing any one WiFi network reports false, even if another WiFi network remains.
        update(false);
    }

    // 只在状态变化时发事件（注册时已连上的 WiFi 也会回调 onAvailable）
    private synchronized void update(boolean wifi) {
        // Repeated values are dropped, so an event is posted only on a change.
        if (wifi != connected) {
            connected = wifi;
            MyApplication.getBus().post(new WifiStateEvent(wifi));
        }
    }
}
