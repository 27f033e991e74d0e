/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): the SDK's entry point. There is no ad server: start reports success on the main looper, and
 * a() gives the manager that makes the ad loader.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class v_2 {
    private static final v_2 instance = new v_2();

    public interface a_2 {
        void a();

        void b(int code, String message);
    }

    public static void b(Context context, o_2 config) {
    }

    public static void d(final a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.a();
            }
        });
    }

    public static v_2 a() {
        return instance;
    }

    public u_2 createAdNative(Context context) {
        return new u_2();
    }
}
