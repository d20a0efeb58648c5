/*
 * Base activity that shares ad timing and ownership state through static fields, so every screen
 * in the process sees the same values. showBannerAds throttles requests against lastAdRequestTime.
 * When a request passes, it starts a full-screen ad and loads banners into the two containers, all
 * through the InterstitialAdManager singleton bound to this activity. It subscribes to the same
 * EventBus events as AdFragment and uses the same currentAdClass match. Registration spans
 * onCreate to onDestroy.
 */
package sound.white.noise.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sound.white.noise.base.BaseActivity;

public abstract class BaseAdActivity extends BaseActivity {
    /**
     * Holds the class name of whichever activity or fragment last asked for an ad. adClose
     * compares against it and then resets it to null.
     */
    public static String currentAdClass;            // 当前显示广告的界面
    public static boolean adPromptEnabled = true;   // 是否可以显示观看广告的弹窗
    /**
     * 2 * 60 * 1000 = 120000 ms. showBannerAds compares this gap against System.currentTimeMillis
     * differences.
     */
    public static long adIntervalMillis = 2 * 60 * 1000; // 最小广告时间间隔
    public static long lastAdShownTime = 0;
    public static long lastAdRequestTime = 0;       // 上次请求广告的时间
    protected boolean adShowing = false;            // 是否正在显示广告
   
    /**
     * 广告观看完毕后回调，关闭广告时在此做相关操作
     */
    protected void onAdClosed() {
    }

    private void preloadInterstitialAd() {
        if(AdConfig.adType == 0) {
            return;
        }
        // This is set before the load result is known. An AdDialogCloseEvent from the manager's
        // early exit or failed load resets it.
        adShowing = true;
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.setActivity(this);
        manager.showInterstitialAd();
    }

    private void preloadBannerAd(ViewGroup adContainer) {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.setActivity(this);
        manager.loadBannerAd(adContainer);
    }

    protected void showBannerAds(ViewGroup topAdContainer, ViewGroup bottomAdContainer) {
        if (AdConfig.adsBlocked) {
            return;
        }
        // The initial value of lastAdRequestTime is 0, so the first call always passes. A call
        // 60000 ms after a passing one returns early, because 60000 < 120000.
        if(System.currentTimeMillis() - BaseAdActivity.lastAdRequestTime < BaseAdActivity.adIntervalMillis) {
            return;
        }
        // The timestamp is recorded before loading starts, so a failed load still counts toward
        // the interval.
        BaseAdActivity.lastAdRequestTime = System.currentTimeMillis();
        preloadInterstitialAd();
        preloadBannerAd(topAdContainer);
        preloadBannerAd(bottomAdContainer);
    }

    /**
     * 广告观看完毕由InterstitialAdManager发送此事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Same ownership check as in AdFragment. Only the screen that requested the ad runs
        // onAdClosed.
        if (getClass().getName().equals(currentAdClass)) {
            currentAdClass = null;
            onAdClosed();
        }
    }

    /**
     * 插屏广告无法展示时由InterstitialAdManager发送此事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShowing) {
            adShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
