/*
 * Application subclass that publishes itself through a static field, starts the push SDK and
 * registers LoadSir's default page callbacks, all in onCreate before any activity runs.
 */
package cn.ixmetra.driver.app;

import android.app.Application;
import android.content.Context;

import cn.ixmetra.driver.widge.loadsir.EmptyCallback;
import cn.ixmetra.driver.widge.loadsir.EmptyCollectionCallback;
import cn.ixmetra.driver.widge.loadsir.ErrorCallback;
import cn.ixmetra.driver.widge.loadsir.PlaceholderCallback;
import cn.ixmetra.driver.widge.loadsir.RetryCallback;
import cn.jpush.android.api.JPushInterface;

import com.kingja.loadsir.core.LoadSir;

/**
 * Keeps the application context for code that has none, starts push and sets the LoadSir pages.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getAppContext and getContext, which return the same object, are
        // non-null for everything started below; before onCreate both return null.
        instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The committed set becomes LoadSir.getDefault(), which BaseFragment registers its targets
        // against.
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new RetryCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new PlaceholderCallback())
                .addCallback(new EmptyCollectionCallback())
                .commit();
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
