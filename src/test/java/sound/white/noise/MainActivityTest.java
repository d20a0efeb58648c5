/*
 * Builds MainActivity directly, with ads blocked, and checks that it opens with four tabs, a
 * four-page pager on page 0, and HomeFrament as the first fragment the manager holds.
 */
package sound.white.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sound.white.noise.ad.AdConfig;
import sound.white.noise.fragment.HomeFrament;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourTabsAndTheHomePage() {
        // AdConfig is static and shared by every test in the JVM, so the flag is set explicitly
        // before the build.
        AdConfig.adsBlocked = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(4, activity.tabSegment.getTabCount());
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFrament);
    }
}
