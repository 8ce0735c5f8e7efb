/*
 * Single callback that LanguageChangeListenerHolder.notifyUpdate calls on each registered
 * listener.
 */
package com.vellenia.lsgled.calback;

public interface LanguageChangeListener {
    void onLanguageChange();
}
