/*
 * Opens JsActivity once for each type 0, 1 and 2 and checks that the button and top bar use the
 * name at that index. It then checks that the first click turns the button into its stop label and
 * starts the chronometer from the current time, and that the second click finishes the screen.
 */
package sound.white.noise.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sound.white.noise.R;
import sound.white.noise.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class JsActivityTest {

    /**
     * The activity reads the "type" extra. Ads are blocked again on each call because the flag is
     * static.
     */
    private JsActivity open(int type) {
        AdConfig.adsBlocked = true;
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(JsActivity.class, intent).setup().get();
    }

    @Test
    public void eachTypeHasItsLabelsAndStartCountsStopCloses() {
        // The array index is the type extra, so the order here ties each type to its label.
        String[] names = {"专注", "睡眠", "冥想"};
        for (int type = 0; type < 3; type++) {
            JsActivity timer = open(type);
            TextView action = timer.findViewById(R.id.btnAction);
            assertEquals("开始" + names[type], action.getText().toString());
            assertEquals(names[type], ((QMUITopBarLayout) timer.findViewById(R.id.topbar)).getTitleView().getText().toString());

            action.performClick();
            assertEquals("停止" + names[type], action.getText().toString());
            Chronometer chronometer = timer.findViewById(R.id.chronometer);
            // A base within 1 s of elapsedRealtime means counting began at the click, from zero.
            assertTrue(Math.abs(SystemClock.elapsedRealtime() - chronometer.getBase()) < 1000);
            assertFalse(timer.isFinishing());
            action.performClick();
            assertTrue(timer.isFinishing());
        }
    }
}
