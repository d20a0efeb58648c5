package sound.white.noise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import configserver.ConfigServer;
import sound.white.noise.util.MusicPlayer;

/** What tests and the start runner share: the config server, playable tracks, following screens. */
public final class AppRunner {

    /** Starts the config server stand-in where ApiConfig.baseUrl points, once a JVM. */
    public static void startConfigServer() throws Exception {
        try {
            ConfigServer.start(Integer.getInteger("config.port"), Path.of(System.getProperty("config.data")),
                    Path.of(AppRunner.class.getResource("/config-rules.tsv").toURI()));
        } catch (BindException alreadyRunning) {
            // started by an earlier test in this JVM
        }
    }

    /** Robolectric's MediaPlayer knows no media until told: every track lasts a minute. */
    public static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** A new process: the music player singleton is made again, from its stored state. */
    public static void freshPlayer() throws ReflectiveOperationException {
        Field instance = MusicPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The main screen of a new process, with tracks that play. */
    public static MainActivity mainScreen() throws ReflectiveOperationException {
        playableMedia();
        freshPlayer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The fragment of that type that the activity holds. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Turns the main screen to a tab and returns that tab's fragment. */
    public static <T> T page(MainActivity main, int index, Class<T> type) throws InterruptedException {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(index);
        idle(100);
        return fragment(main, type);
    }

    /** Clicks a view of the activity's screen and returns the screen it started, or null. */
    public static Intent click(Activity activity, View view) throws InterruptedException {
        view.performClick();
        idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper for the given time, in steps, letting background work land. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        for (long waited = 0; !condition.getAsBoolean(); waited += 50) {
            if (waited > timeoutMillis) {
                throw new AssertionError("timed out");
            }
            idle(50);
        }
    }

    /** Waits until the activity starts another screen, then creates that screen as Android would. */
    public static Activity next(Activity from, long timeoutMillis) throws InterruptedException {
        for (long waited = 0; waited <= timeoutMillis; waited += 50) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> screen = classOf(intent);
                return Robolectric.buildActivity(screen, intent).setup().get();
            }
            idle(50);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
