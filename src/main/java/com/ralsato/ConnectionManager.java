/*
 * Keeps one process-wide set of tagged listeners and passes connectivity changes on to them. Start
 * registers a system callback on the default network whose onAvailable and onLost events reach
 * every listener, and startChecking pushes the current state on demand. Start must run before
 * startChecking, because it sets the ConnectivityManager that startChecking reads.
 */
package com.ralsato;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches the network connection and tells the registered screens when it is lost or back.
 */
public enum ConnectionManager {
    INSTANCE;

    public interface CallBack {
        void onConnectionLost();

        void onConnectionAvailable();
    }

    /**
     * Keyed by tag, so adding with a tag already present replaces the earlier callback.
     * ConcurrentHashMap rejects a null tag or callback with NullPointerException, and lets
     * notifyListeners iterate while screens add or remove themselves.
     */
    private final Map<String, CallBack> mListeners = new ConcurrentHashMap<>();
    private ConnectivityManager mConnectivityManager;

    public void Start(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mConnectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListeners(true);
            }

            @Override
            public void onLost(Network network) {
                notifyListeners(false);
            }
        });
    }

    public void addListener(String tag, CallBack callBack) {
        mListeners.put(tag, callBack);
    }

    /**
     * Removes the entry only when the callback stored under this tag is the one given.
     */
    public void removeListener(String tag, CallBack callBack) {
        mListeners.remove(tag, callBack);
    }

    public void startChecking() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which is reported as a lost
        // connection.
        notifyListeners(networkInfo != null && networkInfo.isConnected());
    }

    private void notifyListeners(boolean connected) {
        for (CallBack callBack : mListeners.values()) {
            if (connected) {
                callBack.onConnectionAvailable();
            } else {
                callBack.onConnectionLost();
            }
        }
    }
}
