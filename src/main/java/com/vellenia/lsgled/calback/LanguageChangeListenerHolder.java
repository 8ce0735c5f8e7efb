/*
 * Keeps one eagerly created shared list of LanguageChangeListener objects. register adds a
 * listener only if an equal one is not already present, unregister removes it, and notifyUpdate
 * calls onLanguageChange on each listener in registration order.
 */
package com.vellenia.lsgled.calback;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新fragment UI
 *
 */
public class LanguageChangeListenerHolder {
    private static LanguageChangeListenerHolder sLanguageChangeListenerHolder = new LanguageChangeListenerHolder();

    private LanguageChangeListenerHolder() {
    }

    private List<LanguageChangeListener> mListenerList = new ArrayList<>();

    public static LanguageChangeListenerHolder getInstance() {
        return sLanguageChangeListenerHolder;
    }

    public void register(LanguageChangeListener languageChangeListener) {
        if (!mListenerList.contains(languageChangeListener)) {
            mListenerList.add(languageChangeListener);
        }
    }

    public void unregister(LanguageChangeListener languageChangeListener) {
        mListenerList.remove(languageChangeListener);
    }

    public void notifyUpdate() {
        // This is a for-each loop over an ArrayList, so a listener that registers or unregisters
        // from inside onLanguageChange may cause a ConcurrentModificationException.
        for (LanguageChangeListener listener : mListenerList) {
            listener.onLanguageChange();
        }
    }

}
