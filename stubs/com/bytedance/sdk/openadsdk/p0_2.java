/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): a loaded rewarded video. Shown, it plays nothing, is written to the device log and reports,
 * on the main looper, reward arrived and close to the listener set last. It has no mediation data.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import y2.b_2;

public class p0_2 {
    private final String slotId;
    private a_2 listener;

    public interface a_2 {
        void a();

        void b(boolean rewardVerified, int rewardType, Bundle extra);

        void c();

        void d(boolean rewardVerified, int amount, String name, int code, String message);

        void e();

        void f();

        void g();

        void onVideoComplete();
    }

    p0_2(String slotId) {
        this.slotId = slotId;
    }

    public void setRewardAdInteractionListener(a_2 listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i("AdNative", "showRewardVideoAd " + slotId);
        final a_2 shown = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                shown.b(true, 0, new Bundle());
                shown.c();
            }
        });
    }

    public b_2 getMediationManager() {
        return null;
    }
}
