/*
 * Connection whose callbacks are all empty, so binding through it neither keeps the returned
 * binder nor reacts to connects, disconnects or dead bindings.
 */
package com.example.partvoice.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class VoiceServiceConnection implements ServiceConnection {
    @Override
    public void onBindingDied(ComponentName name) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
