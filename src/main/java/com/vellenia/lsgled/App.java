/*
 * Registers itself as the static instance and initializes SPUtils at startup, and supplies
 * BaseApplication with MainActivity as the login screen, a relogin hook that only logs, and a
 * fixed product id.
 */
package com.vellenia.lsgled;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.vellenia.context.BaseApplication;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.net.NetInterface;

public class App extends BaseApplication {

    private static App instance;
    public static Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
    }
    @Override
    protected Class<? extends Activity> getLoginActivity() {
        return MainActivity.class;
    }

    @Override
    protected NetInterface.IRelogin getRelogin() {
        return new NetInterface.IRelogin() {
            @Override
            public void relgoinBefor() {
                Log.e("APP","===relgoinBefor: ");
            }
        };
    }

    /**
     * Returns the instance set in onCreate; before that, it builds a new App on which onCreate
     * never ran.
     */
    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    @Override
    protected String getProductId() {
        return "YOUR_PRODUCT_ID";
    }
}
