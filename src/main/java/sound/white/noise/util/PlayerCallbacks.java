/*
 * Two static hooks that take a PlayerListener and do nothing with their arguments.
 */
package sound.white.noise.util;

import android.media.MediaPlayer;

public final class PlayerCallbacks {

    public static void dispatchPrepared(MusicPlayer.PlayerListener target, MediaPlayer mp) {
        // no-op
    }

    public static void attachListener(MusicPlayer.PlayerListener target) {
        // no-op
    }
}
