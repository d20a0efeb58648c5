/*
 * Splash screen that fetches remote ad settings before MainActivity opens, writes them into the
 * static fields of AdConfig and BaseAdActivity, and then either shows a full-screen splash ad or
 * goes straight on. initData uses fetchAdConfig when an app id other than "1" and a native code id
 * are already set, and fetchDefaultConfig otherwise. Both fetches retry through the shared
 * retryCount and end in proceedAfterConfig, which waits 500 ms and then calls initAdSdk. Ads being
 * blocked, an SDK init failure, a load error or timeout, and a skip or countdown end each lead to
 * startMainActivity, which also finishes this screen.
 */
package sound.white.noise.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import sound.white.noise.MainActivity;
import sound.white.noise.R;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.ad.AdSdkHelper;
import sound.white.noise.ad.BaseAdActivity;
import sound.white.noise.ad.ScreenHelper;
import sound.white.noise.base.BaseActivity;
import sound.white.noise.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    /**
     * Assigned by LauncherActivity_ViewBinding; receives the splash ad view in onSplashAdLoad and
     * is emptied again in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shared by both fetch methods. It starts at 1 and grows by one per failed request, and the
     * flow moves on once it exceeds 2. So a config request runs at most three times: it fails at
     * 1, retries at 2, fails again, retries at 3, and on a third failure proceedAfterConfig is
     * called anyway.
     */
    private int retryCount = 1;

    /**
     * Created in loadSplashAd from AdSdkHelper's manager and used for the single splash request.
     */
    private TTAdNative ttAdNative;

    /**
     * When true, loadSplashAd asks for an ad 4/5 of the screen height instead of the full height.
     */
    private boolean useSmallAdSize = false;

    /**
     * Finishing right after the launch keeps this splash out of the back stack; the overridden
     * finish also drops the exit animation.
     */
    private void startMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Requests the config stored under AdConfig.getAppId(). Only adsBlocked, adType and
     * adIntervalMillis are updated here; the ad code ids are left as they are.
     */
    private void fetchAdConfig() {
        RxHttpFormParam req = RxHttp.postForm("api/queryConfigByKey");
        req.add("key", AdConfig.getAppId());
        req.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            // Every branch ends in proceedAfterConfig, so one response always moves the launch on
            // exactly once. A non-200 code or a missing map leaves only closeAd to decide
            // blocking.
            public void onNext(AdConfigModel model) {
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        String status = obj.get("status");
                        // The map entry is looked up under the app's own channel string. Status
                        // "0" together with a channel entry equal to "1.1" blocks ads outright,
                        // whatever closeAd says.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel)))) {
                            AdConfig.adsBlocked = true;
                        } else {
                            String channel = LauncherActivity.this.getString(R.string.channel);

                            // For the huawei and vivo channels with a closeAd other than -1,
                            // closeAd decides: 1 blocks and any other value allows. In every other
                            // case the channel entry decides. For example, channel vivo with
                            // closeAd 0 allows ads whatever the entry holds, while channel vivo
                            // with closeAd -1 and entry "1.1" blocks them.
                            boolean closeAdUnset = model.getCloseAd() == -1;
                            if (closeAdUnset || !"huawei".equals(channel) && !"vivo".equals(channel)) {
                                AdConfig.adsBlocked = "1.1".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel)));
                            } else {
                                AdConfig.adsBlocked = model.getCloseAd() == 1;
                            }

                        }
                        // The last write wins. vacation is the base value, status "0" forces 0,
                        // and a "meizu" entry of "1" or "2" overrides both. For example, vacation
                        // 2, status "0" and meizu "1" give adType 1.
                        AdConfig.adType = model.getVacation();
                        if ("0".equals(status)) {
                            AdConfig.adType = 0;
                        }
                        String adTypeValue = obj.get("meizu");
                        if ("1".equals(adTypeValue)) {
                            AdConfig.adType = 1;
                        } else if ("2".equals(adTypeValue)) {
                            AdConfig.adType = 2;
                        }
                        // The "baidu" entry is read as minutes: "5" gives 5 * 60 * 1000 = 300000
                        // ms. A value that does not parse leaves the previous interval in place.
                        // Values above 35791 wrap around in int arithmetic.
                        String intervalMinutes = obj.get("baidu");
                        if (!TextUtils.isEmpty(intervalMinutes)) {
                            try {
                                BaseAdActivity.adIntervalMillis = Integer.parseInt(intervalMinutes) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adsBlocked = model.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsBlocked = model.getCloseAd() == 1;
                }
                LauncherActivity.this.proceedAfterConfig();
            }

            public void onComplete() {
            }

            // This failure path never touches the ad flags, so after the last retry the flow goes
            // on with whatever AdConfig already holds.
            public void onError(Throwable e) {
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.proceedAfterConfig();
                } else {
                    ++LauncherActivity.this.retryCount;
                    LauncherActivity.this.fetchAdConfig();
                }
            }
        });
    }

    /**
     * Starts analytics with the channel string and automatic page collection. It is reached only
     * from initAdSdk, and only when ads are not blocked.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.sdkKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Runs 500 ms after the config step. When TTAdSdk already reports a successful init earlier in
     * this process, the splash loads directly; otherwise AdSdkHelper initialises the SDK first and
     * the callbacks choose the next step.
     */
    private void initAdSdk() {
        if (!AdConfig.adsBlocked) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.initAds(new TTAdSdk.InitCallback() {
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // The failure is kept in the static flag, so later reads of adsBlocked in
                        // this process see ads as blocked.
                        AdConfig.adsBlocked = true;
                        LauncherActivity.this.startMainActivity();
                    }

                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        LauncherActivity.this.loadSplashAd();
                    }
                });
            }
        } else {
            startMainActivity();
        }

    }

    /**
     * The express size is given in dp and the image size in px, both taken from ScreenHelper. With
     * useSmallAdSize, a 2400 px tall screen requests 1920 px, and the dp height shrinks by the
     * same 4/5.
     */
    private void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        float expressWidth = ScreenHelper.getScreenWidthDp(this);
        int screenWidthPx = ScreenHelper.getScreenWidthPx(this);
        int screenHeightPx = ScreenHelper.getScreenHeightPx(this);
        float expressHeight = ScreenHelper.getScreenHeightDp(this, screenHeightPx);

        if (useSmallAdSize) {
            expressHeight = (expressHeight * 4) / 5f;
            screenHeightPx = (int) (screenHeightPx * 4 / 5f);
        }

        ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(screenWidthPx, screenHeightPx)
                .build();
        // An error and a timeout both skip the ad and open MainActivity; only the error message is
        // logged.
        final TTAdNative.SplashAdListener splashListener = new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }

                View view = ad.getSplashView();
                // The view is attached only while the container is bound and the activity is not
                // finishing; otherwise MainActivity opens at once.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);

                    // adsBlocked is checked again here. If it is set, the ad stays visible, but
                    // neither the container nor the ad view takes clicks or is enabled.
                    if (AdConfig.adsBlocked) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }

                // Only a skip or the end of the countdown moves on to MainActivity; clicks and
                // impressions are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });


                // The listener is attached only for ads of the download interaction type. Apart
                // from setting hasShow on the first active-download callback, all of its callbacks
                // do nothing.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        };

        // After 3000 ms without a result, the SDK calls onTimeout, which opens MainActivity.
        int AD_TIME_OUT = 3000;
        ttAdNative.loadSplashAd(adSlot, splashListener, AD_TIME_OUT);
    }

    /**
     * Used when no usable app id or native code id is set. It queries the fixed key
     * "sound.white.noise", stores the ad ids it receives, and then applies the same flag rules as
     * fetchAdConfig, except that status "0" does not block ads here.
     */
    private void fetchDefaultConfig() {
        RxHttpFormParam req = RxHttp.postForm("api/queryConfigByKey");
        req.add("key", "sound.white.noise");
        req.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            public void onNext(AdConfigModel model) {
                if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = model.getObj();
                    if (obj != null) {
                        // The ids come from the map entries named appName, huawei, vivo, xiaomi,
                        // oppo and three, and are stored as they stand. A missing entry stores
                        // null, which proceedAfterConfig treats as "no native code id".
                        AdConfig.setAppId(obj.get("appName"));
                        AdConfig.setNativeCodeId(obj.get("huawei"));
                        AdConfig.setInterstitialCodeId(obj.get("vivo"));
                        AdConfig.setFullScreenCodeId(obj.get("xiaomi"));
                        AdConfig.setBannerCodeId(obj.get("oppo"));
                        AdConfig.setReservedCodeId(obj.get("three"));
                        String channel = LauncherActivity.this.getString(R.string.channel);
                        boolean closeAdUnset = model.getCloseAd() == -1;
                        // This is the same test as in fetchAdConfig, written the other way round:
                        // a closeAd other than -1 decides only for the huawei and vivo channels.
                        if (!closeAdUnset && ("huawei".equals(channel) || "vivo".equals(channel))) {
                            AdConfig.adsBlocked = model.getCloseAd() == 1;
                        } else {
                            AdConfig.adsBlocked = "1.1".equalsIgnoreCase(obj.get(LauncherActivity.this.getString(R.string.channel)));
                        }

                        AdConfig.adType = model.getVacation();
                        if ("0".equals(obj.get("status"))) {
                            AdConfig.adType = 0;
                        }
                        String adTypeValue = obj.get("meizu");
                        if ("1".equals(adTypeValue)) {
                            AdConfig.adType = 1;
                        } else if ("2".equals(adTypeValue)) {
                            AdConfig.adType = 2;
                        }
                        String intervalMinutes = obj.get("baidu");
                        if (!TextUtils.isEmpty(intervalMinutes)) {
                            try {
                                BaseAdActivity.adIntervalMillis = Integer.parseInt(intervalMinutes) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adsBlocked = model.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsBlocked = model.getCloseAd() == 1;
                }
                LauncherActivity.this.proceedAfterConfig();
            }

            public void onComplete() {
            }

            // It retries itself, not fetchAdConfig, and shares the same retryCount limit.
            public void onError(Throwable e) {
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.proceedAfterConfig();
                } else {
                    ++LauncherActivity.this.retryCount;
                    LauncherActivity.this.fetchDefaultConfig();
                }
            }
        });
    }

    /**
     * With no native code id there is nothing to load, so ads are blocked before initAdSdk runs.
     * new Handler() posts to the calling thread's Looper.
     */
    private void proceedAfterConfig() {
        if (TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            AdConfig.adsBlocked = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // When an existing task is brought to the front through this entry point, the screen
        // closes at once, and none of the config or ad steps run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The static ad timestamp and the prompt flag in BaseAdActivity are reset on every launch
        // through this screen.
        BaseAdActivity.lastAdShownTime = 0;
        BaseAdActivity.adPromptEnabled = true;

        // A non-empty native code id together with an app id other than "1" means ids are already
        // in place, so only the flags are refreshed. Anything else first fetches the ids.
        if (!"1".equals(AdConfig.getAppId()) && !TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            fetchAdConfig();
        } else {
            fetchDefaultConfig();
        }

    }

    /**
     * The zero animations apply to every finish here, including the early exit in initData.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Called before super.onCreate, because requestWindowFeature throws once content has been
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before the binding has assigned the
        // container.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
