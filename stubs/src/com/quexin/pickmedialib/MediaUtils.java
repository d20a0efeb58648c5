/*
 * Stand-in for the media picker com.quexin.pickmedialib (not served by Maven Central): a time in
 * milliseconds as mm:ss.
 */
package com.quexin.pickmedialib;

import java.util.Locale;

public class MediaUtils {

    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
