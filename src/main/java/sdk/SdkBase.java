/*
 * Base for platform SDK adapters: callFunc takes a JSON string, and dispatchCall switches on its
 * "method" field either to an abstract hook that the adapter subclass implements or to a shared
 * helper here (browser, clipboard, cache read, script reload, exit). Replies go back to the script
 * side through sendToJs, which stamps the reply name into "method" and hands the object to
 * JsNotifier. The hosting activity must be given through setActivity before UI commands arrive,
 * because openBrowser and setClipboardText reach it through getActivity. Lifecycle, purchase,
 * login and protocol behaviour is left to the subclass.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

import ads.ServiceHolder;
import demo.JsNotifier;
import sdk.helper.AccountStorage;
import sdk.helper.JsonUtils;

public abstract class SdkBase {
    /**
     * Null until setActivity runs; MainActivity.onCreate sets it after the config check has
     * started, and setClipboardText returns silently while it is still null.
     */
    protected Activity mActivity;
    protected Application mApplication;
    /**
     * Starts with every switch off, as SdkFlags declares, and getFlags hands out this same
     * instance, so a subclass changes flags by mutating it in place.
     */
    protected SdkFlags mFlags = new SdkFlags();

    /**
     * A null object does nothing. A missing "method" is caught, leaves method null, and only the
     * debug line is written. A name no case matches clears bIsHandle and is reported through
     * logError. Some incoming names differ from the Java method they reach, as "onGameClose", which
     * goes to exitApp.
     */
    private void dispatchCall(JSONObject json) {
        if (json != null) {
            boolean bIsHandle = true;
            String method = null;
            try {
                method = json.getString("method");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logged before the null check, so a command without "method" still shows up as
            // "sMethodnull".
            logDebug("sMethod" + method);
            // The guard is required because a switch on a null String throws NullPointerException.
            if (method != null) {
                switch (method) {
                    case "getProductList":
                        getProductList(json);
                        break;
                    case "queryDevicePrivacyInfo":
                        queryDevicePrivacyInfo();
                        break;
                    case "agreeShowNotify":
                        agreeShowNotify();
                        break;
                    case "onGameInitSdk":
                        initSdk(json);
                        break;
                    case "consumePurchase":
                        consumePurchase(json);
                        break;
                    case "checkHasPurchases":
                        checkHasPurchases(json);
                        break;
                    case "openPrivacyProtocol":
                        openPrivacyProtocol();
                        break;
                    case "logout":
                        logout(json);
                        break;
                    case "onGameGotoUpgrade":
                        onGameGotoUpgrade(json);
                        break;
                    case "onGameCompliance":
                        onGameCompliance(json);
                        break;
                    case "reloadJs":
                        reloadJs();
                        break;
                    // The case string must match what the caller sends character for character;
                    // changing its spelling stops the command from matching and it falls into
                    // default.
                    case "openBrower":
                        openBrowser(json);
                        break;
                    case "login":
                        login(json);
                        break;
                    case "buyItem":
                        buyItem(json);
                        break;
                    case "openRating":
                        openRating();
                        break;
                    case "requestNotifyPermission":
                        // If "theme" is absent the exception is swallowed and
                        // requestNotifyPermission receives null, so implementations must accept a
                        // null theme.
                        String sTheme = null;
                        try {
                            sTheme = json.getString("theme");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        requestNotifyPermission(sTheme);
                        break;
                    case "checkUpdate":
                        checkUpdate();
                        break;
                    case "onGameClose":
                        exitApp();
                        break;
                    case "completeUpdate":
                        completeUpdate();
                        break;
                    case "onGameContact":
                        onGameContact(json);
                        break;
                    case "openUserProtocol":
                        openUserProtocol();
                        break;
                    case "setClipboardText":
                        setClipboardText(json);
                        break;
                    case "openIdentifyProtocol":
                        openIdentifyProtocol();
                        break;
                    case "getCache":
                        // Reads a stored value and answers asynchronously: for
                        // {"method":"getCache","name":"k"} it sends {"value": <stored or "">,
                        // "method":"onSdkGetCache"}. When "name" is missing, no reply is sent at
                        // all, so a caller waiting on onSdkGetCache gets nothing.
                        String name = null;
                        try {
                            name = json.getString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (name != null) {
                            JSONObject result = new JSONObject();
                            try {
                                // The "" default means a key that was never stored reaches the
                                // caller as an empty string rather than a missing field.
                                result.put("value", AccountStorage.getTempData(name, ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendToJs("onSdkGetCache", result);
                            break;
                        }
                        break;
                    default:
                        bIsHandle = false;
                        break;
                }
                // Only reached with a non-null method, so every logged unhandled name is a real
                // string from the caller.
                if (!bIsHandle) {
                    logError(" callFunc bHaveFunc:" + bIsHandle + " funcName:" + method);
                }
            }
        }
    }

    /**
     * System.exit ends the process at once, so the activity's onPause and onDestroy do not run and
     * release() and ServiceHolder.destroy() are skipped on this path.
     */
    public void exitApp() {
        System.exit(0);
    }

    /**
     * The whole command object, including its "method" field, is handed to ServiceHolder rather
     * than to the adapter.
     */
    public void initSdk(JSONObject json) {
        ServiceHolder.getInstance().init(json);
    }

    /**
     * A missing "url" is logged and ignored; otherwise the URI is opened with an ACTION_VIEW
     * intent from the hosting activity.
     */
    protected void openBrowser(JSONObject json) {
        String sUrl = null;
        try {
            sUrl = json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sUrl == null) {
            logDebug("openBrower not found url");
            return;
        }
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl)));
    }

    public void reloadJs() {
        // Runs the expression inside the engine's script context; the function name must exist on
        // the script side.
        ConchJNI.RunJS("reloadJS(false)");
    }

    /**
     * A null json becomes an empty object. The reply name overwrites any existing "method" key and
     * the caller's object is modified in place, so reusing it for a second reply carries over the
     * earlier fields.
     */
    protected void sendToJs(String method, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put("method", method);
        } catch (JSONException ignored) {
        }
        JsNotifier.notifySdkToJs(json);
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * Missing "text" is logged and dropped, a null activity drops the request silently, and the
     * clipboard write is posted to the UI thread, where any Throwable is caught so a clipboard
     * failure cannot crash it.
     */
    protected void setClipboardText(JSONObject json) {
        String text = null;
        try {
            text = json.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (text == null) {
            logDebug("setClipboardText not found text");
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // text is reassigned inside the try block, so it is not effectively final; the anonymous
        // Runnable needs this final copy to capture it.
        final String clipText = text;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager != null) {
                        ClipData clip = ClipData.newPlainText("qqgroup", clipText);
                        clipboardManager.setPrimaryClip(clip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void logError(String message) {
        // Writes through JsonUtils.logInfo with this adapter as context; unhandled and empty
        // commands are reported here.
        JsonUtils.logInfo(message, this);
    }

    /**
     * The lifecycle hooks are driven by MainActivity: onStart calls onAppStart, onStop calls
     * onAppStop, onPause onAppPause, onResume onAppResume, onRestart onAppRestart, and onCreate
     * calls onAppCreate after setActivity.
     */
    public abstract void onAppStop();

    public abstract boolean handleBackPressed();

    public abstract void onShutdown();

    public abstract void onApplicationCreate();

    /**
     * These three receive the full command object, "method" included, unchanged from dispatchCall.
     */
    public abstract void onGameCompliance(JSONObject json);

    public abstract void onGameContact(JSONObject json);

    public abstract void onGameGotoUpgrade(JSONObject json);

    /**
     * Called by SdkManager.sendSdkTypeToJs right after the "setSdkType" event has been sent.
     */
    public abstract void onSdkReady();

    public abstract void handleNewIntent(Intent intent);

    public abstract void onAppCreate();

    public abstract void onAppPause();

    public abstract void onAppRestart();

    public abstract void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onAppResume();

    public abstract void onAppStart();

    /**
     * The protocol openers take no arguments; dispatchCall discards the command object before
     * calling them.
     */
    protected abstract void openIdentifyProtocol();

    protected abstract void openPrivacyProtocol();

    public abstract void openRating();

    protected abstract void openUserProtocol();

    protected abstract void queryDevicePrivacyInfo();

    /**
     * theme may be null when the command omits it.
     */
    public abstract void requestNotifyPermission(String theme);

    protected Activity getActivity() {
        return mActivity;
    }

    public abstract void agreeShowNotify();

    public abstract void buyItem(JSONObject json);

    public abstract void checkHasPurchases(JSONObject json);

    public abstract void checkUpdate();

    public abstract void completeUpdate();

    public abstract void consumePurchase(JSONObject json);

    public abstract void getProductList(JSONObject json);

    /**
     * The returned string is what the script side receives as "sdkType".
     */
    public abstract String getSdkType();

    public abstract void login(JSONObject json);

    public abstract void logout(JSONObject json);

    /**
     * Called from MainActivity.onDestroy before the engine is destroyed.
     */
    public abstract void release();

    public SdkFlags getFlags() {
        return mFlags;
    }

    public boolean isPrivacyEnabled() {
        return getFlags().enablePrivacy;
    }

    public boolean isCopyRightEnabled() {
        return getFlags().enableCopyRight;
    }

    /**
     * Blank input, including whitespace only such as "  ", is rejected with a log line. Otherwise
     * the string is parsed and passed straight to dispatchCall, which ignores a null result.
     */
    public void callFunc(String funcData) {
        if (funcData == null || funcData.trim().equals("")) {
            logError(" callFunc sFuncData is null sFuncData:" + funcData);
            return;
        }
        dispatchCall(JsonUtils.parseJson(funcData));
    }

    public void logDebug(String message) {
        // Writes through JsonUtils.logError with this adapter as context; dispatchCall and
        // MainActivity use it for trace lines.
        JsonUtils.logError(message, this);
    }
}
