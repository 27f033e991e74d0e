/*
 * Stand-in for the engine's APK updater. There is no update server: it reports through the
 * callback, on the main looper, that no update is needed (1).
 */
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, final ValueCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onReceiveValue(1);
            }
        });
    }
}
