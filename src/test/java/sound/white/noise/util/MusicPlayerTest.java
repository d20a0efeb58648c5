/*
 * Drives the MusicPlayer singleton directly over the 自然 folder. Before each test AppRunner makes
 * media playable and resets the player, and a listener records track changes by name and counts
 * stops. Tests advance the main looper 61 s to end a track, then check which track follows in each
 * play mode. They also check that out-of-range positions are ignored, that the timer stops
 * playback, that settings survive a new instance, and that the collection folder reads rows saved
 * in the database.
 */
package sound.white.noise.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sound.white.noise.AppRunner;
import sound.white.noise.entity.MusicModel;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * Names passed to onMusicChanged, in call order.
     */
    private final List<String> changes = new ArrayList<>();
    /**
     * Number of onMusicStopped calls. The tests expect exactly 1 after a single stop.
     */
    private int stops;
    private MusicPlayer player;

    @Before
    public void setUp() throws Exception {
        AppRunner.playableMedia();
        AppRunner.freshPlayer();
        player = MusicPlayer.getInstance();
        player.setListener(new MusicPlayer.PlayerListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
            }

            public void onMusicChanged(MusicModel model) {
                changes.add(model.getName());
            }

            public void onMusicStopped() {
                stops++;
            }
        });
        player.setFolder("自然");
    }

    /**
     * 61 s of looper time is taken to be past the end of a track.
     */
    private void playToTheEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private String current() {
        return player.getCurrentMusic().getName();
    }

    @Test
    public void inOrderModeStopsAfterWrappingRepeatModeRepeatsLoopModeGoesOn() {
        List<MusicModel> tracks = player.getMusicList();
        // In the starting play type, ending the last track wraps to track 0 but stops playback,
        // calling onMusicStopped once.
        player.setCurrentPosition(tracks.size() - 1);
        assertTrue(player.prepare());
        playToTheEnd();
        assertEquals(tracks.get(0).getName(), current());
        assertFalse(player.isPlaying());
        assertEquals(1, stops);

        // Toggles until type 3. The position is now 0 after the wrap, and ending track 0 replays
        // it and keeps playing.
        while (player.getPlayType() != 3) {
            player.togglePlayType();
        }
        player.prepare();
        playToTheEnd();
        assertEquals(tracks.get(0).getName(), current());
        assertTrue(player.isPlaying());

        // One more toggle from type 3 gives a mode that wraps from the last track to track 0 and
        // keeps playing.
        player.togglePlayType();
        player.setCurrentPosition(tracks.size() - 1);
        player.prepare();
        playToTheEnd();
        assertEquals(tracks.get(0).getName(), current());
        assertTrue(player.isPlaying());
    }

    @Test
    public void randomModeNeverRepeatsTheCurrentTrackAndReachesEveryOther() {
        // One toggle from the starting type gives type 2, random mode.
        player.togglePlayType();
        assertEquals(2, player.getPlayType());
        player.prepare();
        for (int i = 0; i < 20; i++) {
            String before = current();
            playToTheEnd();
            assertNotEquals(before, current());
        }

        List<MusicModel> tracks = player.getMusicList();
        Set<String> afterFirst = new HashSet<>();
        // After 40 runs from track 0, the set must equal tracks 1 and 2 exactly: track 0 never
        // follows itself and no other track appears.
        for (int i = 0; i < 40; i++) {
            player.setCurrentPosition(0);
            player.prepare();
            playToTheEnd();
            afterFirst.add(current());
        }
        assertEquals(Set.of(tracks.get(1).getName(), tracks.get(2).getName()), afterFirst);
    }

    @Test
    public void outOfRangePositionsAreIgnored() {
        player.setCurrentPosition(1);
        // -1 and size are both just out of range, so the position stays at 1.
        player.setCurrentPosition(-1);
        player.setCurrentPosition(player.getMusicList().size());
        assertEquals(player.getMusicList().get(1).getName(), current());
    }

    @Test
    public void theTimerStopsPlaybackAndTellsTheListener() {
        // A 2-minute timer. Idling 2 minutes fires it, which stops playback, clears the timer and
        // calls onMusicStopped once.
        player.setClockMinute(2);
        player.prepare();
        assertTrue(player.toggleTimer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(player.isPlaying());
        assertFalse(player.isTimerActive());
        assertEquals(1, stops);
    }

    @Test
    public void stateIsRestoredOnTheNextStart() throws Exception {
        player.setTitle("冥想");
        player.setFolder("冥想");
        player.setCurrentPosition(2);
        player.togglePlayType();
        player.setClockMinute(45);
        String track = current();

        // freshPlayer drops the instance, so getInstance builds a new one. It must load the title,
        // track, play type and minutes saved by the setters above.
        AppRunner.freshPlayer();
        MusicPlayer restored = MusicPlayer.getInstance();
        assertEquals("冥想", restored.getTitle());
        assertEquals(track, restored.getCurrentMusic().getName());
        assertEquals(2, restored.getPlayType());
        assertEquals(45, restored.getClockMinute());
    }

    @Test
    public void theCollectionFolderReadsSavedRows() {
        // Querying through LitePal first makes it create its tables, so the raw insert into
        // musicmodel finds the table.
        LitePal.findAll(MusicModel.class);
        // Opens the same database file by name and inserts a row directly.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("white_noise.db", 0, null);
        ContentValues row = new ContentValues();
        row.put("name", "收藏的雨声");
        row.put("music", "voice/自然/雨声.mp3");
        db.insert("musicmodel", null, row);

        // The collection folder reads the saved rows, so it returns exactly the one row inserted
        // above.
        player.setFolder("collection");
        assertEquals(1, player.getMusicList().size());
        assertEquals("收藏的雨声", player.getMusicList().get(0).getName());
        assertEquals("voice/自然/雨声.mp3", player.getMusicList().get(0).getMusic());
    }
}
