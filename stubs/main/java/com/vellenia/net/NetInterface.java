package com.vellenia.net;

/**
 * Stand-in for the maker's network library, written from this app's callers: only the hook that
 * the application hands over for a new sign-in. This app makes no network calls.
 */
public interface NetInterface {

    interface IRelogin {
        void relgoinBefor();
    }
}
