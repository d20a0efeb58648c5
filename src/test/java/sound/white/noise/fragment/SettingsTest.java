/*
 * Checks the settings page, reached as page 3 of the main screen with ads off. Its entries start
 * the feedback and privacy screens. The personalised-ads switch changes a stored flag, its icon
 * and a toast, and sends the new value to the ad SDK. That last step is checked through the newest
 * log line under the TTAdSdk tag.
 */
package sound.white.noise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sound.white.noise.AppRunner;
import sound.white.noise.MainActivity;
import sound.white.noise.R;
import sound.white.noise.activty.FeedbackActivity;
import sound.white.noise.activty.PrivacyActivity;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.ad.AdSdkHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    private SettingFragment settings;

    @Before
    public void setUp() throws Exception {
        AdConfig.adsBlocked = true;
        main = AppRunner.mainScreen();
        settings = AppRunner.page(main, 3, SettingFragment.class);
    }

    /**
     * Clicks a view on the settings page and returns the Intent that AppRunner.click reports for
     * the screen it started.
     */
    private Intent click(int id) throws Exception {
        return AppRunner.click(main, settings.getView().findViewById(id));
    }

    @Test
    public void theEntriesOpenFeedbackAgreementAndPolicy() throws Exception {
        assertEquals(FeedbackActivity.class.getName(), click(R.id.feedback).getComponent().getClassName());
        Intent agreement = click(R.id.policy);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // PrivacyActivity shows the agreement with type 1 and the privacy page with type 0. The
        // default of -1 makes a missing extra fail the check.
        assertEquals(1, agreement.getIntExtra("type", -1));
        assertEquals(0, click(R.id.layoutPrivacy).getIntExtra("type", -1));
    }

    /**
     * Returns the message of the newest TTAdSdk log entry. It throws if nothing has been logged
     * under that tag.
     */
    private String lastSdkLog() {
        return ShadowLog.getLogsForTag("TTAdSdk").get(ShadowLog.getLogsForTag("TTAdSdk").size() - 1).msg;
    }

    @Test
    public void thePersonalisedAdsSwitchIsStoredAndPushedToTheSdk() throws Exception {
        assertEquals(View.VISIBLE, settings.qib_user_notice.getVisibility());
        assertTrue(AdSdkHelper.isPersonalAdsEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(settings.qib_user_notice.getDrawable()).getCreatedFromResId());

        click(R.id.qib_user_notice);
        assertFalse(AdSdkHelper.isPersonalAdsEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(settings.qib_user_notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // The SDK hand-off must log "value":"0" once the switch is off, and "value":"1" once it is
        // back on.
        assertTrue(lastSdkLog().contains("\"value\":\"0\""));

        click(R.id.qib_user_notice);
        assertTrue(AdSdkHelper.isPersonalAdsEnabled());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(lastSdkLog().contains("\"value\":\"1\""));
    }
}
