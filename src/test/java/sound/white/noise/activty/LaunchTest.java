/*
 * Tests the start flow and the ad config that the launcher fetches. setUp starts the config server
 * and resets the static AdConfig values and the ad interval before each test, so no test sees
 * another's leftovers. The StartActivity tests cover the consent dialog's links, agreeing, being
 * remembered and declining. The LauncherActivity tests launch with stored app ids whose rules the
 * server holds, then check the resulting blocking flag, ad type and interval, and that
 * MainActivity follows. One test makes every request fail.
 */
package sound.white.noise.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import rxhttp.wrapper.param.RxHttp;
import sound.white.noise.AppRunner;
import sound.white.noise.MainActivity;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.ad.BaseAdActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.startConfigServer();
        AppRunner.playableMedia();
        // The defaults "1" and "" are what the server's config is expected to replace in the
        // default-config test.
        AdConfig.setAppId("1");
        AdConfig.setNativeCodeId("");
        AdConfig.adsBlocked = false;
        AdConfig.adType = 0;
        BaseAdActivity.adIntervalMillis = 120_000;
    }

    @Test
    public void firstStartAgreeOpensTheLauncherAndIsRemembered() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        Spanned text = (Spanned) ((TextView) shadowOf(consent).getView()).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The span ignores its widget argument, so null is enough; links[0] is the agreement (type
        // 1) because spans come back in text order.
        links[0].onClick(null);
        assertEquals(1, shadowOf(start).getNextStartedActivity().getIntExtra("type", -1));
        links[1].onClick(null);
        assertEquals(0, shadowOf(start).getNextStartedActivity().getIntExtra("type", -1));

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(100);
        // getNextStartedActivity removes each intent it returns, so after the two PrivacyActivity
        // intents were taken, this one is the launcher.
        assertEquals(LauncherActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Shown dialogs gather over the whole test, so a count of still 1 proves the second start
        // showed no dialog.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesWithoutLaunching() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle(100);
        assertTrue(start.isFinishing());
        // Null means the decline started no screen at all.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void defaultConfigStoresItsIdsAndTheSplashAdLeadsToMain() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppRunner.waitFor(() -> launcher.mSplashContainer.getChildCount() > 0, 10_000);

        // These ids come from the server's default config and replace the "1" and "" set in setUp.
        assertEquals("5200001", AdConfig.getAppId());
        assertEquals("887000001", AdConfig.getNativeCodeId());
        assertEquals("946000001", AdConfig.getInterstitialCodeId());
        assertEquals("946000002", AdConfig.getFullScreenCodeId());
        assertEquals("946000003", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adsBlocked);
        assertEquals(2, AdConfig.adType);
        // The interval is compared in milliseconds, as minutes times 60,000: 2 minutes is 120,000.
        assertEquals(2 * 60 * 1000, BaseAdActivity.adIntervalMillis);
        assertTrue(AppRunner.next(launcher, 10_000) instanceof MainActivity);
    }

    /** Runs the launch for a stored app id, whose config the server holds, to its end. */
    private void launchWithAppId(String appId) throws Exception {
        AdConfig.setAppId(appId);
        AdConfig.setNativeCodeId("887000001");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue(AppRunner.next(launcher, 10_000) instanceof MainActivity);
    }

    @Test
    public void adConfigBlockingRules() throws Exception {
        // Each call runs a whole launch, and AdConfig keeps its values between calls because it is
        // static.
        launchWithAppId("rule-status0");
        assertTrue(AdConfig.adsBlocked);
        assertEquals(0, AdConfig.adType);

        // Reset here because rule-status0 left it true, which would otherwise hide whether
        // rule-closead1 sets it.
        AdConfig.adsBlocked = false;
        launchWithAppId("rule-closead1");
        assertTrue(AdConfig.adsBlocked);

        // It comes in blocked from rule-closead1, so false here shows that this launch clears the
        // flag itself.
        launchWithAppId("rule-closead0");
        assertFalse(AdConfig.adsBlocked);
        assertEquals(1, AdConfig.adType);

        launchWithAppId("rule-channel");
        assertTrue(AdConfig.adsBlocked);
    }

    @Test
    public void adIntervalIsReadInMinutesAndAnUnreadableValueKeepsTheOldOne() throws Exception {
        // A value of 5 minutes becomes 5 × 60,000 = 300,000 ms.
        launchWithAppId("rule-baidu");
        assertEquals(5 * 60 * 1000, BaseAdActivity.adIntervalMillis);
        // The unreadable value leaves the 300,000 from the previous launch in place.
        launchWithAppId("rule-baidu-nan");
        assertEquals(5 * 60 * 1000, BaseAdActivity.adIntervalMillis);
    }

    @Test
    public void threeFailedRequestsWithNoNativeIdBlockAdsAndOpenMain() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Every request goes through this interceptor, which counts it and throws, so all of them
        // fail.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.incrementAndGet();
            throw new IOException("network down");
        }).build());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity next = AppRunner.next(launcher, 10_000);

        // Three counted requests means the launcher makes three attempts in total before giving
        // up; with the empty native id from setUp it then blocks ads.
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adsBlocked);
        assertTrue(next instanceof MainActivity);
    }
}
