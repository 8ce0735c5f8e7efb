/*
 * A single instance registers one receiver for the adapter's state broadcast on the application
 * context and fans each on or off event out to its listener list. The isRegister flag makes
 * registering and unregistering repeatable without a second registration. States between on and
 * off reach no listener. Listeners stay in the list until removed, whether or not the receiver is
 * registered.
 */
package com.vellenia.lsgled.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the adapter's on and off broadcasts and passes them to the registered listeners.
 */
public class BleListenerReceiverManager {
    private static final String TAG = "BleListenerReceiverManager";
    private static BleListenerReceiverManager sInstance;
    private final Context mContext;
    /**
     * A plain list; a receiver registered without a handler is run on the main thread.
     */
    private final List<BleActionStateChangedListener> mListenerList = new ArrayList<>();
    private boolean isRegister;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads as ERROR, which matches neither branch.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            Log.e(TAG, "===onReceive: " + state);
            // A copy, so a listener may unregister itself while being told.
            for (BleActionStateChangedListener listener : new ArrayList<>(mListenerList)) {
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.STATE_ON();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.STATE_OFF();
                }
            }
        }
    };

    private BleListenerReceiverManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BleListenerReceiverManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleListenerReceiverManager(context);
        }
        return sInstance;
    }

    public void registerReceiver() {
        if (!isRegister) {
            isRegister = true;
            // The flag is set first, so a repeated call registers nothing more.
            mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterReceiver() {
        // Unregistering a receiver that is not registered throws, so the flag guards it.
        if (isRegister) {
            isRegister = false;
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public void registerBleActionStateChangedListener(BleActionStateChangedListener listener) {
        // Duplicates are refused, so each listener is told once per broadcast.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void unregisterBleActionStateChangedListener(BleActionStateChangedListener listener) {
        mListenerList.remove(listener);
    }
}
