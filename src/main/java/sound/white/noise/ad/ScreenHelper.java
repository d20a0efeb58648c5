/*
 * Screen sizes for the splash ad request, in pixels from the display metrics and in dp divided by
 * the density.
 */
package sound.white.noise.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenHelper {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return getScreenWidthPx(context) / metrics(context).density;
    }

    public static float getScreenHeightDp(Context context, int heightPx) {
        return heightPx / metrics(context).density;
    }
}
