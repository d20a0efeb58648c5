/*
 * Clicks entries on main-screen pages 1 and 2 with ads off. Each must either open the music
 * screen, with the shared MusicPlayer set to the right list title and track, or open JsActivity
 * with a type extra. The page index and the fragment class come together through AppRunner.page.
 */
package sound.white.noise.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sound.white.noise.AppRunner;
import sound.white.noise.MainActivity;
import sound.white.noise.R;
import sound.white.noise.activty.JsActivity;
import sound.white.noise.activty.MusicActivity;
import sound.white.noise.ad.AdConfig;
import sound.white.noise.util.MusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity main;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        AdConfig.adsBlocked = true;
        main = AppRunner.mainScreen();
        player = MusicPlayer.getInstance();
    }

    /**
     * Compares the track by name against a fresh load of the folder, so the player's list must
     * match MusicPlayer.loadMusicList for that folder, in the same order.
     */
    private void assertOpensTrack(Intent intent, String title, String folder, int position) {
        assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, player.getTitle());
        assertEquals(MusicPlayer.loadMusicList(folder).get(position).getName(), player.getCurrentMusic().getName());
    }

    @Test
    public void aMeditationCellOpensTheMusicScreenOnThatTrack() throws Exception {
        Tab2Frament tab2 = AppRunner.page(main, 1, Tab2Frament.class);
        Intent intent = AppRunner.click(main, tab2.rv.findViewHolderForAdapterPosition(1).itemView);
        assertOpensTrack(intent, "冥想", "冥想", 1);

        // Building MusicActivity from the captured intent checks that the screen names the same
        // track.
        MusicActivity music = (MusicActivity) Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        String name = MusicPlayer.loadMusicList("冥想").get(1).getName();
        assertEquals(name, ((TextView) music.findViewById(R.id.tvMusicName)).getText().toString());
    }

    @Test
    public void theStoryMusicAndTimerButtonsOfTab2() throws Exception {
        Tab2Frament tab2 = AppRunner.page(main, 1, Tab2Frament.class);
        // iv3 opens track 2 of folder gs. iv4 and iv5 open tracks 0 and 1 of 睡眠, and name1 and
        // name2 on the tab show those same names.
        assertOpensTrack(AppRunner.click(main, tab2.iv3), "睡眠故事", "gs", 2);
        assertOpensTrack(AppRunner.click(main, tab2.iv4), "睡眠音乐", "睡眠", 0);
        assertEquals(player.getCurrentMusic().getName(), tab2.name1.getText().toString());
        assertOpensTrack(AppRunner.click(main, tab2.iv5), "睡眠音乐", "睡眠", 1);
        assertEquals(player.getCurrentMusic().getName(), tab2.name2.getText().toString());
        for (int type = 0; type < 3; type++) {
            // qib1, qib2 and qib3 give types 0, 1 and 2, in that order.
            Intent intent = AppRunner.click(main, new View[] {tab2.qib1, tab2.qib2, tab2.qib3}[type]);
            assertEquals(JsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void aNatureRowOpensTheMusicScreenOnThatTrack() throws Exception {
        Tab3Frament tab3 = AppRunner.page(main, 2, Tab3Frament.class);
        // The page title is 自然 but the folder is nature. Row 2 plays track 2.
        assertOpensTrack(AppRunner.click(main, tab3.rv.findViewHolderForAdapterPosition(2).itemView), "自然", "nature", 2);
    }
}
