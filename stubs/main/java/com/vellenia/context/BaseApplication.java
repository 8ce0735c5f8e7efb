package com.vellenia.context;

import android.app.Activity;
import android.app.Application;

import com.vellenia.net.NetInterface;

/**
 * Stand-in for the maker's base application, written from this app's callers: it only asks the
 * app for its sign-in screen, its relogin hook and its product id, which nothing here uses.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    protected abstract Class<? extends Activity> getLoginActivity();

    protected abstract NetInterface.IRelogin getRelogin();

    protected abstract String getProductId();
}
