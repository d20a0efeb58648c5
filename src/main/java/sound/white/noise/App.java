/*
 * Application subclass that does process-wide setup. MultiDex is installed as soon as a base
 * context is attached. onCreate then stores the static instance and starts StartupConfig, LitePal,
 * the network layer and UMConfigure, in that order.
 */
package sound.white.noise;

import android.app.Application;
import android.content.Context;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import androidx.multidex.MultiDex;

import lib.core.config.StartupConfig;

import java.io.File;

import org.litepal.LitePal;

import sound.white.noise.ad.AdConfig;
import sound.white.noise.util.HttpInitializer;

public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static App getContext() {
        return instance;
    }

    public String getRingtonePath() {
        File file = getExternalFilesDir("ringtones");
        String bellPath = file.getPath();
        // The trailing slash lets callers append a file name directly.
        bellPath += "/";
        return bellPath;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StartupConfig.setEnabled(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initNetwork(this);

        UMConfigure.preInit(this, AdConfig.sdkKey, getString(R.string.channel));

    }
}
