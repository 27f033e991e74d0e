/*
 * Stand-in for the channel SDK's extension calls: the channel type of the stand-in channel, and
 * plugin calls written to the device log.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {
    /**
     * The channel type the stand-in reports; it is no real channel.
     */
    public static final int STAND_IN_CHANNEL = 0;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return STAND_IN_CHANNEL;
    }

    public void callPlugin(Activity activity, int funcType, String... args) {
        Log.i("QuickSDK", "callPlugin " + funcType + " " + Arrays.toString(args));
    }
}
