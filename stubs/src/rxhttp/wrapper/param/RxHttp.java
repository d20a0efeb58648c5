/*
 * Stand-in for RxHttp 2.x (com.ljx.rxhttp, not served by Maven Central), whose RxHttp class is
 * generated for each app: the OkHttp client that requests go through, and form posts.
 */
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public class RxHttp {

    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }
}
