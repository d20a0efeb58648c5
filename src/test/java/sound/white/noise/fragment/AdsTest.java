/*
 * Exercises the ad flow with ads on. setUp resets the static settings on AdConfig and
 * BaseAdActivity, starts the ad SDK with test ids, then builds the main screen and waits for
 * launch work to settle. These fields are static and shared, so each test depends on setUp to put
 * them back. The tests drive the home start button, the banner containers and FeedbackActivity,
 * and read the results through Robolectric's dialog and activity shadows.
 */
package sound.white.noise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sound.white.noise.AppRunner;
import sound.white.noise.MainActivity;
import sound.white.noise.R;
import sound.white.noise.activty.FeedbackActivity;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.ad.AdSdkHelper;
import sound.white.noise.ad.BaseAdActivity;
import sound.white.noise.ad.FilterDislikeDialog;
import sound.white.noise.util.MusicPlayer;

/** The app's ad code after a launch that left ads on, with the watch-ad prompt (adType 2). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity main;
    private HomeFrament home;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        AdConfig.adsBlocked = false;
        AdConfig.adType = 2;
        AdConfig.setAppId("5200001");
        AdConfig.setNativeCodeId("887000001");
        AdConfig.setInterstitialCodeId("946000001");
        AdConfig.setFullScreenCodeId("946000002");
        AdConfig.setBannerCodeId("946000003");
        BaseAdActivity.adPromptEnabled = true;
        // A zero last-request time means the launch's first banner request is not held back by the
        // interval.
        BaseAdActivity.lastAdRequestTime = 0;
        // 120000 ms is two minutes. bannersLoadNoMoreOftenThanTheInterval moves the clock back by
        // exactly this amount.
        BaseAdActivity.adIntervalMillis = 120_000;
        AdSdkHelper.initAds(new TTAdSdk.InitCallback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        main = AppRunner.mainScreen();
        // 3000 ms of idling lets the launch-time ad work finish before any test runs.
        AppRunner.idle(3000);
        home = AppRunner.fragment(main, HomeFrament.class);
        player = MusicPlayer.getInstance();
    }

    @Test
    public void theWatchAdPromptPlaysTheVideoThenOnlyTheRequesterGoesOn() throws Exception {
        Tab2Frament tab2 = AppRunner.fragment(main, Tab2Frament.class);
        // Sets a tab2 category and item before the click, so the test can check afterwards that no
        // screen was started for them.
        tab2.category = 3;
        tab2.itemIndex = 0;
        assertTrue(player.isPlaying());

        // With adType 2 the start click shows a prompt instead of acting at once.
        home.qibstart.performClick();
        AppRunner.idle(100);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle(100);
        // After the prompt is confirmed, the latest dialog is the ad video, and the music keeps
        // playing while it shows.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertTrue(player.isPlaying());

        // After 2.5 s more the video has closed, the start action has stopped playback, and no
        // activity was started.
        AppRunner.idle(2500);
        assertFalse(video.isShowing());
        assertFalse(player.isPlaying());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second click turns playback straight back on without a new dialog, because the latest
        // dialog is still the same video.
        home.qibstart.performClick();
        AppRunner.idle(100);
        assertTrue(player.isPlaying());
        assertEquals(video, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingThePromptDoesNothing() throws Exception {
        home.qibstart.performClick();
        AppRunner.idle(100);
        // The negative button leaves everything as it was, even after 3 s: the music keeps playing
        // and the prompt stays enabled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle(3000);
        assertTrue(player.isPlaying());
        assertTrue(BaseAdActivity.adPromptEnabled);
    }

    @Test
    public void anotherAdTypeGoesStraightOn() throws Exception {
        // With any adType other than 2 the prompt is skipped, so a single click stops playback.
        AdConfig.adType = 1;
        home.qibstart.performClick();
        AppRunner.idle(100);
        assertFalse(player.isPlaying());
    }

    @Test
    public void bannersFillBothContainersAndANotInterestedChoiceRemovesOne() throws Exception {
        ViewGroup top = main.findViewById(R.id.bannerView);
        ViewGroup bottom = main.findViewById(R.id.bannerView2);
        assertEquals(1, top.getChildCount());
        assertEquals(1, bottom.getChildCount());

        ViewGroup banner = (ViewGroup) top.getChildAt(0);
        View closeMark = null;
        // Every banner child is cast to TextView. The child whose text is × is kept as the close
        // mark.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if ("×".contentEquals(((TextView) banner.getChildAt(i)).getText())) {
                closeMark = banner.getChildAt(i);
            }
        }
        closeMark.performClick();
        AppRunner.idle(100);
        FilterDislikeDialog dislike = (FilterDislikeDialog) ShadowDialog.getLatestDialog();
        ListView reasons = dislike.findViewById(R.id.lv_dislike_custom);
        // The reasons the dialog is expected to list, one row each, in order.
        String[] flattened = {"不感兴趣", "内容重复", "内容低俗", "看过了"};
        assertEquals(flattened.length, reasons.getAdapter().getCount());
        for (int i = 0; i < flattened.length; i++) {
            assertEquals(flattened[i], ((TextView) reasons.getAdapter().getView(i, null, reasons)).getText().toString());
        }
        // Picking the second reason closes the dialog and removes only the top banner. The bottom
        // banner stays.
        reasons.performItemClick(null, 1, 1);
        assertFalse(dislike.isShowing());
        assertEquals(0, top.getChildCount());
        assertEquals(1, bottom.getChildCount());
    }

    @Test
    public void bannersLoadNoMoreOftenThanTheInterval() throws Exception {
        // The launch in setUp has already used the interval, so a new screen shows no banner.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppRunner.idle(100);
        assertEquals(0, ((ViewGroup) feedback.findViewById(R.id.bannerView)).getChildCount());

        // Moving the last request time back by one full interval makes the next screen due, and it
        // fills both banner containers.
        BaseAdActivity.lastAdRequestTime -= BaseAdActivity.adIntervalMillis;
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppRunner.idle(100);
        assertEquals(1, ((ViewGroup) feedback.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) feedback.findViewById(R.id.bannerView2)).getChildCount());
    }

    @Test
    public void aFullScreenVideoThatFailsToLoadEndsTheScreensAdShowing() throws Exception {
        // Sets an empty full-screen code id and resets the clock. The private adShowing flag is
        // then read by reflection and must be false after the failed load.
        AdConfig.setFullScreenCodeId("");
        BaseAdActivity.lastAdRequestTime = 0;
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        AppRunner.idle(100);
        Field adShowing = BaseAdActivity.class.getDeclaredField("adShowing");
        adShowing.setAccessible(true);
        assertFalse(adShowing.getBoolean(feedback));
    }
}
