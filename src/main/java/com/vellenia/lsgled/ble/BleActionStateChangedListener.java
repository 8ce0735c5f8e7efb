package com.vellenia.lsgled.ble;

/**
 * Told when the Bluetooth adapter has turned on or off; override the states needed.
 */
public class BleActionStateChangedListener {

    /**
     * Called on the main thread by BleListenerReceiverManager; empty by default.
     */
    public void STATE_ON() {
    }

    public void STATE_OFF() {
    }
}
