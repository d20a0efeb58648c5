/*
 * Tests MusicActivity against the MusicPlayer singleton it shares with the screen. setUp gives
 * every track a 60 s length, drops the singleton so it is rebuilt from stored preferences, and
 * selects and prepares track 1 of "nature" before building the screen. The helpers read views,
 * drawable resource ids and texts, and click with a short idle so posted work lands. The tests
 * cover the track display, seeking and pausing, the no-track state, the play-mode cycle, the track
 * list and back handling, the sleep timer driven by touch, a refused permission, and sharing.
 */
package sound.white.noise.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.Indicator;
import com.jaygoo.widget.RangeSeekBar;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sound.white.noise.AppRunner;
import sound.white.noise.R;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.util.MusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {

    /**
     * The instance the screen uses; a test that drops the singleton has to fetch it again.
     */
    private MusicPlayer player;
    /**
     * Kept so a test can drive the screen through pause, stop and destroy.
     */
    private ActivityController<MusicActivity> controller;
    private MusicActivity music;

    @Before
    public void setUp() throws Exception {
        AppRunner.playableMedia();
        AppRunner.freshPlayer();
        AdConfig.adsBlocked = true;
        player = MusicPlayer.getInstance();
        player.setFolder("nature");
        player.setCurrentPosition(1);
        player.prepare();
        // Lets the work posted by prepare run on the main looper before the screen reads the
        // player.
        AppRunner.idle(100);
        controller = Robolectric.buildActivity(MusicActivity.class).setup();
        music = controller.get();
        AppRunner.idle(100);
    }

    private <T extends View> T view(int id) {
        return music.findViewById(id);
    }

    private int icon(int id) {
        // Robolectric records the resource a drawable was loaded from, so icons are compared as
        // R.mipmap ids.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) throws Exception {
        view(id).performClick();
        AppRunner.idle(100);
    }

    @Test
    public void showsTheTrackTicksSeeksAndPauses() throws Exception {
        assertEquals(player.getMusicList().get(1).getName(), text(R.id.tvMusicName));
        // playableMedia gives each track 60,000 ms, which shows as "01:00".
        assertEquals("01:00", text(R.id.tvDuration));
        assertEquals(R.mipmap.ic_music_pause, icon(R.id.btnPlay));
        // Progress above 0 shows that the screen's periodic update runs.
        AppRunner.waitFor(() -> ((SeekBar) view(R.id.seekBar)).getProgress() > 0, 5_000);

        SeekBar seekBar = view(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The start and stop tracking calls frame setProgress as a drag would. 30,000 showing as
        // "00:30" means the bar counts milliseconds.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(30_000);
        assertEquals("00:30", text(R.id.tvCurrentTime));
        listener.onStopTrackingTouch(seekBar);
        AppRunner.idle(50);
        // Compared with >= since playback goes on after the seek.
        assertTrue(player.getPosition() >= 30_000);

        click(R.id.btnPlay);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_music_play, icon(R.id.btnPlay));
        click(R.id.btnPlay);
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.ic_music_pause, icon(R.id.btnPlay));

        // After destroy the player must keep playing while the bar stops moving: its progress is
        // the same 500 ms later.
        controller.pause().stop().destroy();
        AppRunner.idle(100);
        int closedAt = seekBar.getProgress();
        AppRunner.idle(500);
        assertTrue(player.isPlaying());
        assertEquals(closedAt, seekBar.getProgress());

        // Robolectric's asset reader keeps one descriptor per openFd; the screen itself may keep none.
        int descriptors = new File("/proc/self/fd").list().length;
        // Ten full open-and-destroy cycles; descriptors kept per screen would add at least ten
        // over the start count.
        for (int i = 0; i < 10; i++) {
            Robolectric.buildActivity(MusicActivity.class).setup().pause().stop().destroy();
        }
        assertTrue(new File("/proc/self/fd").list().length - descriptors < 15);
    }

    @Test
    public void withNoTrackTheSeekBarWaitsForAPick() throws Exception {
        // commit() writes at once, so the rebuilt singleton reads position 9, with which the
        // screen is expected to open with no track.
        RuntimeEnvironment.getApplication().getSharedPreferences("musicInfo", 0).edit().putInt("currentPosition", 9).commit();
        AppRunner.freshPlayer();
        player = MusicPlayer.getInstance();
        music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // The bar stays disabled until a track is picked from the list.
        assertFalse(view(R.id.seekBar).isEnabled());
        click(R.id.btnMusicList);
        ((RecyclerView) view(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.idle(100);
        assertTrue(view(R.id.seekBar).isEnabled());
    }

    @Test
    public void thePlayModeCyclesWithItsIcon() throws Exception {
        // Icons in the order they appear after each click. The mode starts at 1, so clicks give 2,
        // 3, 4, then back to 1.
        int[] icons = {R.mipmap.ic_music_play_type2, R.mipmap.ic_music_play_type3, R.mipmap.ic_music_play_type4,
                R.mipmap.ic_music_play_type1};
        for (int i = 0; i < 4; i++) {
            click(R.id.btnPlayMode);
            // For example, i = 0 expects 2 and i = 3 wraps to 1.
            assertEquals(i == 3 ? 1 : i + 2, player.getPlayType());
            assertEquals(icons[i], icon(R.id.btnPlayMode));
        }
    }

    @Test
    public void theTrackListPlaysAPickAndBackClosesPanelsFirst() throws Exception {
        click(R.id.btnMusicList);
        assertEquals(View.VISIBLE, view(R.id.musicListPanel).getVisibility());
        ((RecyclerView) view(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRunner.idle(100);
        assertEquals(View.GONE, view(R.id.musicListPanel).getVisibility());
        assertEquals(player.getMusicList().get(2).getName(), text(R.id.tvMusicName));
        assertTrue(player.isPlaying());
        // Idling 61 s on the looper runs past the 60 s track, so playback ends and the icon
        // returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_music_play, icon(R.id.btnPlay));

        click(R.id.btnMusicList);
        click(R.id.btnClockPanel);
        // Back closes one panel per press, the list first, then the clock panel; only a third
        // press finishes the screen.
        music.onBackPressed();
        assertEquals(View.GONE, view(R.id.musicListPanel).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.clockPanel).getVisibility());
        music.onBackPressed();
        assertEquals(View.GONE, view(R.id.clockPanel).getVisibility());
        assertFalse(music.isFinishing());
        music.onBackPressed();
        assertTrue(music.isFinishing());
    }

    /**
     * Maps minutes 1..120 onto the bar, inset by 10 dp on each side. Example: width 300 px at
     * density 1 gives x = 10, and 90 minutes gives 10 + 280 × 89 / 119 ≈ 219.4 px.
     */
    private void drag(RangeSeekBar bar, float minutes) {
        float x = 10 * bar.getResources().getDisplayMetrics().density;
        float at = x + (bar.getWidth() - 2 * x) * (minutes - 1) / 119f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at x 0, then MOVE and UP at the target, all with the same timestamps and
            // y of 10.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? 0 : at, 10, 0));
        }
    }

    @Test
    public void theSleepTimerStopsPlaybackAndResetsBothIcons() throws Exception {
        click(R.id.btnClockPanel);
        RangeSeekBar bar = view(R.id.clockSeekBar);
        drag(bar, 90);
        // 90 shows as hours plus minutes, 120 as whole hours, and 60 as plain minutes.
        assertEquals("1小时30分钟", Indicator.text(bar));
        assertEquals(90, player.getClockMinute());
        bar.setProgress(120);
        assertEquals("2小时", Indicator.text(bar));
        bar.setProgress(60);
        assertEquals("60分钟", Indicator.text(bar));

        // Arming the timer and idling 90 looper minutes must stop playback, reset both icons and
        // leave 90 stored in "musicInfo".
        click(R.id.btnClock);
        assertEquals(R.mipmap.ic_music_clock_sel, icon(R.id.btnClock));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_music_play, icon(R.id.btnPlay));
        assertEquals(R.mipmap.ic_music_clock_nor, icon(R.id.btnClock));
        assertEquals(90, RuntimeEnvironment.getApplication().getSharedPreferences("musicInfo", 0).getInt("clockMinute", 0));
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the label exactly;
     * contentEquals also matches Spanned text. Returns performClick's result, so true only if
     * something handled the click.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aRefusedPermissionLeadsToTheSettingsPage() throws Exception {
        click(R.id.btnShare);
        String[] asked = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        // Answers the screen's own request code with -1 (PERMISSION_DENIED) for the storage
        // permission.
        music.onRequestPermissionsResult(shadowOf(music).getLastRequestedPermission().requestCode, asked, new int[] {-1});
        AppRunner.idle(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the dialog's confirm label must open the app-details settings for this package.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "是"));
        Intent settings = shadowOf(music).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:sound.white.noise"), settings.getData());
    }

    @Test
    public void sharingCopiesTheTrackAndOffersIt() throws Exception {
        // Granting the permission first lets the share copy the track straight into "ringtones" as
        // name.mp3.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(R.id.btnShare);
        String name = player.getCurrentMusic().getName();
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("ringtones"), name + ".mp3").isFile());

        Intent chooser = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream has to be a content URI, not a file
        // path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(name + ".mp3"));
    }
}
