/*
 * initNetwork builds the OkHttp client handed to RxHttp.init, with a cookie jar in the external
 * cache dir's RxHttpCookie folder and 10-second connect, read and write timeouts. It then calls
 * RxHttp.setDebug, then RxHttpPlugins.setCache with an RxHttpCache dir, 100000 and
 * REQUEST_NETWORK_FAILED_READ_CACHE, and finally RxHttpPlugins.setExcludeCacheKeys.
 */
package sound.white.noise.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {

    static {
        // Runs once when the class is first loaded; the client built here is not kept.
        new OkHttpClient
                .Builder()
                .build();
    }

    public static void initNetwork(Application app) {
        File cacheDir = new File(app.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        );
        RxHttp.setDebug(true, true);
        RxHttpPlugins.setCache(
            new File(app.getExternalCacheDir(), "RxHttpCache"),
            100000,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        );
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
