/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:asms), which reports to Umeng's servers that no
 * run here may reach: it takes the page collection mode and sends nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
