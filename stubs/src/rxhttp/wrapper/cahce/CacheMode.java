/*
 * Stand-in for RxHttp 2.x (com.ljx.rxhttp, not served by Maven Central): the cache mode in use.
 */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Request the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
