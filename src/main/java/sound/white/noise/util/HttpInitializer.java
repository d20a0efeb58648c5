/*
 * initNetwork builds the OkHttp client handed to p.m, with a cookie jar in the external cache
 * dir's RxHttpCookie folder and 10-second connect, read and write timeouts. It then calls p.p,
 * then e_2.h with an RxHttpCache dir, 100000 and REQUEST_NETWORK_FAILED_READ_CACHE, and finally
 * e_2.j.
 */
package sound.white.noise.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        // Runs once when the class is first loaded; the client built here is not kept.
        new OkHttpClient
                .Builder()
                .build();
    }

    public static void initNetwork(Application app) {
        File cacheDir = new File(app.getExternalCacheDir(), "RxHttpCookie");
        p.m(new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        );
        p.p(true, true);
        e_2.h(
            new File(app.getExternalCacheDir(), "RxHttpCache"),
            100000,
            b.REQUEST_NETWORK_FAILED_READ_CACHE
        );
        e_2.j("time");
    }

}
