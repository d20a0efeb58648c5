/*
 * Wraps the ad SDK's one-time initialization and its personalization setting. initAds builds a
 * TTAdConfig from AdConfig and a stored personalization flag, then starts the SDK once per
 * process. getAdManager only works after that call and throws otherwise, which
 * InterstitialAdManager depends on. setPersonalAdsEnabled stores the flag in SharedPreferences and
 * pushes an updated config to the running SDK.
 */
package sound.white.noise.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import sound.white.noise.App;

/**
 * 穿山甲 SDK 帮助类
 */
public class AdSdkHelper {
    /**
     * Set right after TTAdSdk.init is called, not when its callback reports success.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildAdConfig() {
        TTAdConfig.Builder builder;
        // The two branches differ only in the directDownloadNetworkType call, which is added when
        // adType is 0.
        if (AdConfig.adType == 0) {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsData(isPersonalAdsEnabled()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .data(buildPersonalAdsData(isPersonalAdsEnabled()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        }
        // Both branches end with multi-process support turned off.
        return builder.supportMultiProcess(false).build();
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        // Repeated initAds calls are ignored, and their callbacks are never invoked.
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildAdConfig(), callback);
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        // Any use before initAds throws a RuntimeException, including building
        // InterstitialAdManager.
        if (initialized) {
            return TTAdSdk.getAdManager();
        }
        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    /**
     * With true, the result is [{"name":"personal_ads_type","value":"1"}]. With false, the value
     * becomes "0".
     */
    private static String buildPersonalAdsData(boolean isPersonalOpen)
    {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("name", "personal_ads_type");
            json.put("value", isPersonalOpen ? "1" : "0");
            jsonArray.put(json);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isPersonalAdsEnabled()
    {
        // With no stored value, personalization is treated as on.
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void initAds(TTAdSdk.InitCallback callback)
    {
        AdSdkHelper.initSdk(callback);
    }

    public static void setPersonalAdsEnabled(boolean enabled) {
        // apply writes asynchronously, so the in-memory preference changes at once while the disk
        // write finishes later.
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isOpen", enabled)
                .apply();
        // The update config carries only the personalization data. It is pushed straight to the
        // SDK, so the change takes effect without restarting.
        TTAdConfig config = new TTAdConfig.Builder()
                .data(AdSdkHelper.buildPersonalAdsData(enabled))
                .build();
        TTAdSdk.updateAdConfig(config);
    }
}
