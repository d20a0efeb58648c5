/*
 * Follows the app from StartActivity to MainActivity only through the screens the app itself
 * starts. It builds StartActivity from a launcher intent, presses the positive button of the
 * latest dialog, then asks AppRunner.next for each started screen until it gets MainActivity. At
 * LauncherActivity it polls the splash container for a child view and prints the ad settings.
 * Output goes to stdout and nothing is asserted; the run fails only if a screen starts nothing
 * within 15 s or no dialog was shown.
 */
package sound.white.noise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sound.white.noise.activty.LauncherActivity;
import sound.white.noise.activty.StartActivity;
import sound.white.noise.ad.AdConfig;

/**
 * The README's start command: the app from its launcher intent, as a phone starts it, against the
 * config server stand-in. It agrees to the consent dialog and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server has to be up before any activity is built, since the launch fetches its
        // config from it.
        AppRunner.startConfigServer();
        AppRunner.playableMedia();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("sound.white.noise", StartActivity.class.getName());
        Activity screen = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        System.out.println("screen: StartActivity");
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("consent dialog: " + consent.isShowing() + ", agreeing");
        // Agreeing is what makes StartActivity start the next screen; without it the loop below
        // times out.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each pass follows exactly one started screen, so a screen that opens nothing ends the
        // run with an AssertionError after 15 s.
        while (!(screen instanceof MainActivity)) {
            screen = AppRunner.next(screen, 15_000);
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof LauncherActivity) {
                ViewGroup splash = screen.findViewById(R.id.splash_container);
                // Stops as soon as the splash gets a child view, or after 150 steps of 100 ms.
                for (int waited = 0; splash.getChildCount() == 0 && waited < 15_000; waited += 100) {
                    AppRunner.idle(100);
                }
                System.out.println("ads blocked: " + AdConfig.adsBlocked + ", native code id: " + AdConfig.getNativeCodeId()
                        + ", splash ad shown: " + (splash.getChildCount() > 0));
            }
        }
        MainActivity main = (MainActivity) screen;
        System.out.println("tabs: " + main.tabSegment.getTabCount() + ", pages: " + main.viewPager.getAdapter().getCount());
    }
}
