/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:asms), which reports to Umeng's servers that no
 * run here may reach: it keeps the page collection mode and sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
