/*
 * Stand-in for RxHttp 2.x (com.ljx.rxhttp, not served by Maven Central): the response cache, one
 * file a request in the cache folder, named by the hash of the URL and the parameters that are not
 * excluded, the oldest dropped when the folder outgrows its size.
 */
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludeKeys = new HashSet<>();

    public static void setCache(File directory, long maxSize, CacheMode cacheMode) {
        RxHttpPlugins.cacheDir = directory;
        RxHttpPlugins.maxSize = maxSize;
        RxHttpPlugins.cacheMode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys.addAll(Arrays.asList(keys));
    }

    public static String cacheKey(String url, Map<String, ?> params) {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (!excludeKeys.contains(param.getKey())) {
                key.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        return ByteString.encodeUtf8(key.toString()).md5().hex();
    }

    public static void writeCache(String key, String body) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return;
        }
        try {
            cacheDir.mkdirs();
            Files.write(new File(cacheDir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
            File[] files = cacheDir.listFiles();
            // Files are ordered by last write, since reads leave that time alone, whereas RxHttp's
            // own disk cache drops the least recently used entry; the newest file is never dropped
            // here, even when it alone exceeds maxSize.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            long size = 0;
            for (File file : files) {
                size += file.length();
            }
            for (int i = 0; size > maxSize && i < files.length - 1; i++) {
                size -= files[i].length();
                files[i].delete();
            }
        } catch (IOException ignored) {
        }
    }

    public static String readCache(String key) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(cacheDir, key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
