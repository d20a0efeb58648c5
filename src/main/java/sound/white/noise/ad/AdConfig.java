/*
 * Process-wide static settings for the ad code. They hold the app id, the code ids of each ad
 * placement, and switches that InterstitialAdManager, AdSdkHelper and the base screens read on
 * every call. The getters and setters give plain access to private ids. Nothing here validates a
 * value, so an empty code id is passed to the SDK as it stands.
 */
package sound.white.noise.ad;

public class AdConfig {

    public static String sdkKey = "YOUR_APP_KEY";
   
   private static String appId = "1";                // 广告appId

    private static String nativeCodeId = "";
    private static String interstitialCodeId = "";        // 观看广告弹窗使用的全屏视频广告代码id
    private static String fullScreenCodeId = "";          // 全屏广告代码id 
    private static String bannerCodeId = "";              // 横幅广告代码id

    /**
     * Turning this off makes the manager's show and load methods return early. showWatchAdPrompt
     * and showInterstitialAd also post their events before returning.
     */
    public static boolean adsEnabled = true;    // 是否打开广告功能
    /**
     * Checked by the base screens and by the manager. When it is set, ad requests are skipped, and
     * the fragment path still runs onAdClosed.
     */
    public static boolean adsBlocked = false;    // 是否暂时屏蔽广告

    /**
     * A field never assigned here defaults to 0, which means no ads until something sets it.
     * AdSdkHelper also picks its SDK config builder from this value.
     */
    public static int adType;    // 当前广告类型: 0 无广告, 2 观看广告弹窗

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setReservedCodeId(String mReservedCodeId) {
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static void setAppId(String mAppId) {
        AdConfig.appId = mAppId;
    }

    public static void setBannerCodeId(String mBannerCodeId) {
        AdConfig.bannerCodeId = mBannerCodeId;
    }

    public static void setFullScreenCodeId(String mFullScreenCodeId) {
        AdConfig.fullScreenCodeId = mFullScreenCodeId;
    }

    public static void setNativeCodeId(String mNativeCodeId) {
        AdConfig.nativeCodeId = mNativeCodeId;
    }

    public static void setInterstitialCodeId(String mInterstitialCodeId) {
        AdConfig.interstitialCodeId = mInterstitialCodeId;
    }
}
