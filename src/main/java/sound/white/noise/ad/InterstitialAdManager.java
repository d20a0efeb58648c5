/*
 * Singleton that drives every ad display on top of the ad SDK's TTAdNative loader: full-screen
 * videos, banner express ads and the watch-ad confirmation dialog. Callers must call setActivity
 * before any show or load method, because the SDK callbacks fire later and read whichever activity
 * is stored at that moment. Results go back to screens only as EventBus events. An AdCloseEvent
 * means the ad flow ended and the requester may continue, and an AdDialogCloseEvent means the
 * interstitial could not start. After a video closes, a replacement is preloaded into fullScreenAd
 * so the next prompt can show without waiting.
 */
package sound.white.noise.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import sound.white.noise.App;
import sound.white.noise.R;

/**
 * 展现插屏广告(全屏视频广告位)
 * 在展现之前需要调用setActivity(Activity)
 */
public class InterstitialAdManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static InterstitialAdManager instance;
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Holds a video preloaded by loadFullScreenAd(false). showFullScreenVideo uses it once and
     * resets it to null when that video closes.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private InterstitialAdManager() {
        // AdSdkHelper.getAdManager throws unless the SDK was initialized, so the first getInstance
        // call must come after AdSdkHelper.initAds.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        // Rebuilds the loader if it is null, so later calls do not hit the null guards in the show
        // methods.
        if(instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    private void showFullScreenVideo() {
        // When nothing is preloaded, the method loads a video and shows it as soon as it arrives.
        // If that load fails, the error path posts AdCloseEvent so the requester is not left
        // waiting.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // The video just shown is dropped before the reload, so the next call never
                // replays it.
                fullScreenAd = null;
                postAdClose();
                // Preloads without showing, which fills fullScreenAd for the next prompt.
                loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    public void showInterstitialAd() {
        // The early exit posts AdDialogCloseEvent, which lets BaseAdActivity reset its adShowing
        // flag.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postAdDialogClose();
            return;
        }

        // This path uses the full-screen code id. The prompt path in loadFullScreenAd uses the
        // interstitial code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                postAdDialogClose();
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad shows as soon as it loads, with no interaction listener, so this path
                // never posts AdCloseEvent.
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * With showOnLoad true, the loaded video plays at once and its close posts AdCloseEvent. With
     * false, the video is only stored in fullScreenAd.
     */
    public void loadFullScreenAd(boolean showOnLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // A failed preload stays silent. Only a load meant to play right away reports the
                // end of the flow.
                if (showOnLoad) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showOnLoad) {
                    fullScreenAd = ad;
                    return;
                }

                // This listener matches the one in showFullScreenVideo but does not touch
                // fullScreenAd, because this ad was never stored there.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        postAdClose();
                        // After the user closes the ad, the method preloads the next one so a
                        // later prompt can play without a network wait.
                        loadFullScreenAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * Returns this so calls can be chained. Each new caller replaces the stored activity, and
     * later callbacks use that one.
     */
    public InterstitialAdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadBannerAd(final ViewGroup container) {
        // When ads are off or blocked, the container is left untouched and nothing is posted.
        if (!AdConfig.adsEnabled || AdConfig.adsBlocked) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600.0f, 90.0f)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used, even though up to three are requested.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                // 30 * 100 = 3000 is passed as the carousel slide interval.
                ad.setSlideIntervalTime(30 * 100);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held. With a null
                        // container, the ad still renders but is not attached.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null) {
                    List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                    if (filterWords != null && !filterWords.isEmpty()) {
                        // The custom dialog is built only when feedback words exist. It uses the
                        // activity stored at load time.
                        FilterDislikeDialog dislikeDialog = new FilterDislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setFilterListener(new FilterDislikeDialog.FilterSelectListener() {
                            @Override
                            public void onFilterSelected(FilterWord filterWord) {
                                // Choosing any feedback option clears the banner from its
                                // container.
                                container.removeAllViews();
                            }
                        });
                        dislikeDialog.setDismissListener(new FilterDislikeDialog.DislikeDismissListener() {
                        });
                        ad.setDislikeDialog(dislikeDialog);
                    }

                }
                // render is called last, after the listener and the dislike dialog are attached,
                // so onRenderSuccess has somewhere to put the view.
                ad.render();
            }
        });
    }

    public void showWatchAdPrompt() {
        // When the prompt cannot be shown, AdCloseEvent goes out at once, so the requesting screen
        // runs onAdClosed as if the ad had been watched.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked || !BaseAdActivity.adPromptEnabled) {
            postAdClose();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        builder.setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This static flag is cleared process-wide, so every later
                        // showWatchAdPrompt call skips the dialog and posts AdCloseEvent directly.
                        BaseAdActivity.adPromptEnabled = false;
                        showFullScreenVideo();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog. No event is posted, so onAdClosed is not
                // called and currentAdClass keeps its value.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
