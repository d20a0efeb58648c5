/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common), which reports to Umeng's servers that no
 * run here may reach: it takes the calls and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
