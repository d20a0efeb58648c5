/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch, not served by Maven Central): swipe-back
 * set-up, which the stand-in activities do not offer, so there is nothing to set up.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    public static void init(Application app) {
    }
}
