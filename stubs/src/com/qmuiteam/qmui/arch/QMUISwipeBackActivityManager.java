/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch, not served by Maven Central): keeps the
 * application that swipe-back is set up for.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
