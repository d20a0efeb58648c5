/*
 * Checks the home tab's start button and track list against the shared MusicPlayer singleton, with
 * ads off. The start button changes three things together: the play state, the play/stop icon and
 * the animation on ivTy. Picking a row in the list plays that track, shows its name and hides the
 * list. The title then follows the player when a track ends.
 */
package sound.white.noise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sound.white.noise.AppRunner;
import sound.white.noise.R;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.util.MusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private HomeFrament home;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        AdConfig.adsBlocked = true;
        home = AppRunner.fragment(AppRunner.mainScreen(), HomeFrament.class);
        player = MusicPlayer.getInstance();
    }

    /**
     * Returns the drawable resource the play button now shows, using Robolectric's record of the
     * resource id the drawable was created from.
     */
    private int icon() {
        return shadowOf(home.qib_play.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStartButtonTogglesPlayAndStop() throws Exception {
        // Right after launch the player is already playing the 自然 list, so the button shows the
        // stop icon.
        assertEquals("自然", player.getTitle());
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.home_stop, icon());

        home.qibstart.performClick();
        AppRunner.idle(100);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.home_play, icon());
        assertNull(home.ivTy.getAnimation());

        home.qibstart.performClick();
        AppRunner.idle(100);
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.home_stop, icon());
        assertNotNull(home.ivTy.getAnimation());
    }

    @Test
    public void pickingARowPlaysItAndTheTitleFollowsTrackChanges() throws Exception {
        // yy opens the list. The idle lets the RecyclerView lay out its rows, because
        // findViewHolderForAdapterPosition gives null for rows not yet laid out.
        home.yy.performClick();
        assertEquals(View.VISIBLE, home.qll_music_list.getVisibility());
        AppRunner.idle(100);
        home.recycler_music.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.idle(100);

        assertEquals(player.getMusicList().get(1).getName(), home.title1.getText().toString());
        assertEquals(player.getMusicList().get(1).getName(), player.getCurrentMusic().getName());
        assertEquals(View.GONE, home.qll_music_list.getVisibility());
        assertTrue(player.isPlaying());

        // 61 s of main-looper time ends track 1, so the player moves on to track 2 and the title
        // must follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(player.getMusicList().get(2).getName(), home.title1.getText().toString());
    }
}
