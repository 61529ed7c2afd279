/*
 * Handles connectivity broadcasts by asking ConnectivityManager for the active network and showing
 * a long Toast when there is none or it is not connected. Nothing is shown while a connection is
 * up, so only a loss is reported, once for each broadcast that arrives while offline.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Receives CONNECTIVITY_ACTION and tells the user when no connection is left.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null network and a network that exists but is not connected both count as offline.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            Toast.makeText(context, "No internet connection..! Please check your network", Toast.LENGTH_LONG).show();
        }
    }
}
