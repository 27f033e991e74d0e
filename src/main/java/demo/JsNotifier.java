/*
 * Pushes native events into the game's JavaScript by posting a script to JSBridge.m_Handler, so
 * ConchJNI.RunJS always runs on that handler's thread. Each script starts with
 * `window.__native_call &&`, so nothing happens if the JS side has not defined the callback yet.
 * String arguments pass through JSONObject.quote, which escapes them and adds double quotes.
 * String.valueOf turns a null argument into the text "null".
 */
package demo;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.helper.JsonUtils;

public abstract class JsNotifier {

    /**
     * Mutates the caller's object: a null argument becomes an empty object, and any existing
     * "method" key is overwritten. For example, sendJsEvent("login", null) runs
     * window.__native_call('notifySdkToJs', {"method":"login"}).
     */
    public static void sendJsEvent(String eventName, JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        try {
            data.put("method", eventName);
        } catch (JSONException e) {
            // ignored
        }
        notifySdkToJs(data);
    }

    public static void notifyAdComplete(final boolean adReady) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The boolean is wrapped in single quotes, so JS receives the string 'true' or
                // 'false' rather than a boolean.
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyAdComplete', '" + adReady + "');");
            }
        });
    }

    public static void notifyAdDownload(final String progress) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyAdDownload', " + JSONObject.quote(String.valueOf(progress)) + ");");
            }
        });
    }

    public static void notifyAdFail(final String reason) {
        JsonUtils.logError("notifyAdFail"+reason, null);
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyAdFail', " + JSONObject.quote(String.valueOf(reason)) + ");");
            }
        });
    }

    public static void notifyAdSuccess(final String orderId) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyAdSuccess', " + JSONObject.quote(String.valueOf(orderId)) + ");");
            }
        });
    }

    public static void notifyPause() {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyPause', '1');");
            }
        });
    }

    public static void notifyResume() {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyResume', '1');");
            }
        });
    }

    /**
     * The object's text is embedded directly as a JS object literal; toString runs only when the
     * handler executes, so later changes to data still show.
     */
    public static void notifySdkToJs(final JSONObject data) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifySdkToJs', " + data.toString() + ");");
            }
        });
    }

    public static void notifyUuid(final String uuid) {
        JSBridge.m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("window.__native_call && window.__native_call('notifyUUID', " + JSONObject.quote(String.valueOf(uuid)) + ");");
            }
        });
    }
}
