package com.vellenia.blelibrary.base.interfaces;

/**
 * Told when enabling the notifications of a device has finished.
 */
public interface NotificationFilsh {

    /**
     * message is the characteristic UUID and the descriptor-write status; called whatever the
     * status.
     */
    void notificationFilsh(String message);
}
