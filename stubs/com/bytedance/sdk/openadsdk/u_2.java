/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): the ad loader. A load is written to the device log and reports, on the main looper, a
 * loaded and cached ad for the request's slot.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class u_2 {
    public interface g_2 {
        void a(int code, String message);

        void b();

        void c(p0_2 ad);

        void d(p0_2 ad);
    }

    public void loadRewardVideoAd(final b_2 request, final g_2 listener) {
        Log.i("AdNative", "loadRewardVideoAd " + request.slotId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.c(new p0_2(request.slotId));
                listener.b();
            }
        });
    }
}
