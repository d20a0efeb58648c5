/*
 * Lets a fragment ask for a full-screen video ad and react when that ad flow ends.
 * showInterstitialAd writes this class's name into the shared static BaseAdActivity.currentAdClass
 * and then hands off to the InterstitialAdManager singleton. The manager later posts an
 * AdCloseEvent on EventBus, and only the screen whose class name matches the marker runs
 * onAdClosed. Events arrive only between the register call in onCreate and the unregister call in
 * onDestroy.
 */
package sound.white.noise.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sound.white.noise.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    private boolean dialogShowing = false;

    /**
     * 广告观看完毕由InterstitialAdManager发送此事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Every registered activity and fragment gets the same event, so the marker match keeps
        // onAdClosed to the one requester. Clearing the marker first stops a later event from
        // firing it again.
        if (getClass().getName().equals(BaseAdActivity.currentAdClass)) {
            BaseAdActivity.currentAdClass = null;
            onAdClosed();
        }
    }

    /**
     * 插屏广告无法展示时由InterstitialAdManager发送此事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShowing) {
            dialogShowing = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广告观看完毕后回调，关闭广告时在此做相关操作
     */
    protected void onAdClosed() {
    }


    /**
     * 弹出观看全屏视频广告的提示
     */
    protected void showInterstitialAd() {
        // While ads are blocked, the caller goes straight to its after-ad work without showing
        // anything.
        if (AdConfig.adsBlocked) {
            onAdClosed();
            return;
        }
        BaseAdActivity.currentAdClass = getClass().getName();
        // Only type 2 shows the prompt. Any other type runs onAdClosed at once.
        if (AdConfig.adType == 2) {
            // 观看广告（弹窗）
            InterstitialAdManager manager = InterstitialAdManager.getInstance();
            manager.setActivity(requireActivity());
            manager.showWatchAdPrompt();
        } else {
            onAdClosed();
        }
    }
}
