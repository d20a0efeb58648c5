/*
 * Robolectric test that launches the video player screen with a title and a URL, then checks three
 * things: the top bar and the player show the title, playback starts, and back presses leave full
 * screen before closing the screen. Ads are turned off through a static flag before the screen is
 * built.
 */
package sound.white.noise.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sound.white.noise.AppRunner;
import sound.white.noise.R;
import sound.white.noise.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * or null when none matches. Children are visited in index order, so when several views match,
     * the earliest in layout order wins.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playsTheVideoAndBackLeavesFullScreenFirst() throws Exception {
        AppRunner.playableMedia();
        AdConfig.adsBlocked = true;
        // The rawId extra carries a URL here. The title extra is expected to appear both in the
        // top bar and inside the player.
        Intent intent = new Intent().putExtra("title", "雨夜").putExtra("rawId", "http://127.0.0.1/rain.mp4");
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        SimplePlayer screen = controller.get();
        // Lets queued work run so the player has started before the checks.
        AppRunner.idle(100);

        assertEquals("雨夜", ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText().toString());
        NiceVideoPlayer player = screen.videoPlayer;
        assertTrue(player.isPlaying());
        assertEquals("雨夜", ((TextView) find(player, TextView.class)).getText().toString());

        // The first Button found inside the player is the one clicked to enter full screen.
        find(player, Button.class).performClick();
        assertTrue(player.isFullScreen());
        // The first back press only leaves full screen, so the activity must not be finishing yet.
        // The second press finishes it.
        screen.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Destroying the activity must also stop playback.
        controller.destroy();
        assertFalse(player.isPlaying());
    }
}
