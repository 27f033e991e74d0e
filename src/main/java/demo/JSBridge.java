/*
 * Static entry points that repost every call to the main looper, so splash updates, SDK commands,
 * analytics and ad requests run on the UI thread whatever thread made the call. Each method
 * captures its arguments in final locals and forwards them to a static MainActivity method or to
 * MainActivity.splashDialog. Nothing returns a value; answers travel back through JsNotifier from
 * the code that is reached. Because all posts go to one Handler, they run in the order they
 * arrive.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
    /**
     * Set in MainActivity.onCreate.
     */
    public static Activity mMainActivity = null;
    /**
     * Bound to the main looper at class load, so posting works from any thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string such as "red1",
     * and the throw happens inside the posted runnable on the main thread; splashDialog must
     * already exist.
     */
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.splashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    /**
     * Reaches the same MainActivity.initPlatform as platformInit, which announces the SDK type and
     * dismisses the splash.
     */
    public static void compileDecode() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.initPlatform();
            }
        });
    }
    public static void enterGame() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.startGame();
            }
        });
    }
    /**
     * The answer is not returned; MainActivity.requestUuid sends it back through
     * JsNotifier.notifyUuid when a uuid is available.
     */
    public static void getUUID() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.requestUuid();
            }
        });
    }
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.splashDialog.dismissSplash();
            }
        });
    }
    /**
     * Takes the same path as onJsCallAd: the raw string goes to ServiceHolder.callAd.
     */
    public static void launchGrant(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onJsCallAd(data);
            }
        });
    }
    /**
     * The cast truncates toward zero, so 99.9 shows as 99.
     */
    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.splashDialog.setPercent((int) percent);
            }
        });
    }
    public static void logEvent(final String data, final String tag, final String detail, final String extra, final String note) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.logEvent(data);
            }
        });
    }
    public static void logLogin(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.logLogin(data);
            }
        });
    }
    public static void logPurchase(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.logPurchase(data);
            }
        });
    }
    public static void logQuest(final String data, final String tag, final String detail, final double amount, final boolean flag, final String note) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.logQuest(data);
            }
        });
    }
    public static void logRegister(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.logRegister(data);
            }
        });
    }
    public static void login(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.login(data);
            }
        });
    }
    public static void onJsCallAd(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onJsCallAd(data);
            }
        });
    }
    public static void onJsCallLog(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onJsCallLog(data);
            }
        });
    }
    /**
     * SDK command path: the raw string goes through MainActivity.onJsCallSdk to SdkBase.callFunc,
     * which parses and dispatches it.
     */
    public static void onJsCallSdk(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onJsCallSdk(data);
            }
        });
    }
    public static void onJsLog(final String message) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onJsLog(message);
            }
        });
    }
    public static void platformInit() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.initPlatform();
            }
        });
    }
    public static void restartApp() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.restartApp();
            }
        });
    }
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.splashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }
    /**
     * Copies the array into a String[] on the UI thread; if any element fails getString the
     * JSONException is caught and the whole update is dropped, leaving the previous tips.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    String[] tipTexts = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipTexts[i] = tips.getString(i);
                    }
                    MainActivity.splashDialog.setTips(tipTexts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.splashDialog.showTextInfo(show);
            }
        });
    }
    /**
     * Goes down the same SDK dispatch path as onJsCallSdk.
     */
    public static void splitSubscribeZoom(final String data) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onJsCallSdk(data);
            }
        });
    }
    /**
     * The duration is truncated to whole milliseconds, so 15.7 becomes 15; MainActivity.instance
     * must already be set.
     */
    public static void vibrator(final double duration) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.vibrate((long) duration);
            }
        });
    }
}
