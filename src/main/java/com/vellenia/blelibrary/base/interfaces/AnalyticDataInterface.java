package com.vellenia.blelibrary.base.interfaces;

/**
 * Parses the replies to a command: notifications of the characteristic notifiUuId names, as upper
 * case hex, whose start matches getTopString, become a T for the ReturnDataInterface.
 */
public interface AnalyticDataInterface<T> {

    /**
     * Compared to the notifying characteristic's UUID ignoring case.
     */
    String notifiUuId();

    /**
     * Gets the whole notification as upper-case hex, prefix included.
     */
    T analyticData(String typeData);

    String getTopString();

    /**
     * Receives the parsed replies to a command.
     */
    interface ReturnDataInterface<T> {

        void returnData(T data);
    }
}
