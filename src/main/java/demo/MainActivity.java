/*
 * Hosts the game. onCreate registers the activity statically, loads the player uuid, shows the
 * splash, reads assets/config.ini and, once the network check and optional APK update pass, starts
 * the engine and installs its view. The static methods are what JSBridge posts to, routing
 * requests to Analytics, to ServiceHolder for ads, and to the SdkManager adapter. Lifecycle
 * callbacks are forwarded to the adapter and ServiceHolder, and to the engine only after
 * engineStarted is set. A failed network check shows a dialog that either opens system settings,
 * re-checking on return, or starts the engine anyway.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import ads.ServiceHolder;
import analytics.Analytics;
import sdk.SdkBase;
import sdk.SdkManager;
import sdk.helper.AccountStorage;
import sdk.helper.JsonUtils;

public class MainActivity extends Activity {
    /**
     * Set in onCreate; vibrate dereferences it.
     */
    public static MainActivity instance = null;
    /**
     * Created in onCreate; the JSBridge splash methods dereference it without a null check, while
     * initPlatform checks.
     */
    public static SplashDialog splashDialog = null;
    /**
     * Filled in onCreate from obtainUuid and reused by requestUuid.
     */
    public static String uuid = null;
    /**
     * True once obtainUuid has taken the branch without an account and written the id back.
     */
    public static boolean uuidGenerated = false;
    private static boolean uuidRequested = false;
    public static String lastJsData = null;
    private IPlugin gamePlugin = null;
    private IPluginRuntimeProxy pluginProxy = null;
    /**
     * gamePlugin stays null until startGameEngine, so pause, resume and destroy check this before
     * touching it.
     */
    boolean engineStarted = false;
    boolean restartPending = false;
    /**
     * Makes the fullscreen setup run only on the first focus gain.
     */
    private boolean focusHandled = false;

    public static void startGame() {
    }

    /**
     * Fetches the uuid only if still null; when it remains null nothing is sent, so the caller
     * gets no reply.
     */
    public static void requestUuid() {
        uuidRequested = true;
        if (uuid == null) {
            uuid = obtainUuid();
        }
        if (uuid != null) {
            JsNotifier.notifyUuid(uuid);
        }
    }

    /**
     * With an account the stored uuid is returned as is; otherwise uuidGenerated is set and the id
     * is written back through setSelfUuid before returning.
     */
    public static String obtainUuid() {
        if (AccountStorage.hasAccount()) {
            return AccountStorage.getSelfUuid();
        }
        String id = AccountStorage.getSelfUuid();
        if (id == null) {
            id = AccountStorage.getSelfUuid();
        }
        uuidGenerated = true;
        AccountStorage.setSelfUuid(id);
        return id;
    }

    public static void logEvent(String data) {
        // Each log method parses the JSON string with JsonUtils and hands the result to the
        // matching Analytics call.
        Analytics.getInstance().logEvent(JsonUtils.parseJson(data));
    }

    public static void logLogin(String data) {
        Analytics.getInstance().logLogin(JsonUtils.parseJson(data));
    }

    public static void logPurchase(String data) {
        Analytics.getInstance().logPurchase(JsonUtils.parseJson(data));
    }

    public static void logQuest(String data) {
        Analytics.getInstance().logQuest(JsonUtils.parseJson(data));
    }

    public static void logRegister(String data) {
        Analytics.getInstance().logRegister(JsonUtils.parseJson(data));
    }

    public static void login(String data) {
    }

    public static void onJsCallAd(String data) {
        JsonUtils.logError("MainActivity onJsCallAd sFuncData:" + data, null);
        // The raw string is forwarded; parsing is left to ServiceHolder.
        ServiceHolder.getInstance().callAd(data);
    }

    public static void onJsCallLog(String data) {
        JsonUtils.logError("onJsCallLog" + data, null);
        Analytics.getInstance().logJsCall(JsonUtils.parseJson(data));
    }

    public static void onJsCallSdk(String data) {
        JsonUtils.logError("MainActivity onJsCallSdk sFuncData:" + data, null);
        // Reached from JSBridge.onJsCallSdk and splitSubscribeZoom; callFunc rejects blank strings
        // and dispatches the rest.
        SdkManager.getInstance().getSdk().callFunc(data);
    }

    public static void onJsLog(String message) {
        JsonUtils.logError(message, null);
    }

    /**
     * Sends the SDK type first, which ends in onSdkReady, then dismisses the splash when one
     * exists.
     */
    public static void initPlatform() {
        SdkManager.getInstance().sendSdkTypeToJs();
        if (splashDialog != null) {
            splashDialog.dismissSplash();
        }
    }

    public static void restartApp() {
        // Ends the process with System.exit(0), the same as SdkBase.exitApp.
        System.exit(0);
    }

    /**
     * Skips a null activity or window. FLAG_FULLSCREEN and FLAG_TRANSLUCENT_STATUS are added on
     * every version, status and navigation bars are hidden through the insets controller from API
     * 30, and from API 28 FLAG_LAYOUT_NO_LIMITS is added and the cutout mode is set through
     * DisplayCutoutHelper.
     */
    public static void applyFullscreen(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int version = Build.VERSION.SDK_INT;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // getInsetsController exists only from API 30, so the version test must stay first; &&
            // keeps the call from running on older systems.
            if (version >= Build.VERSION_CODES.R && activity.getWindow().getInsetsController() != null) {
                activity.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
            if (version >= Build.VERSION_CODES.P && activity.getWindow() != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                DisplayCutoutHelper.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                // getAttributes returns a params object whose changes take effect only once they
                // are passed back through setAttributes.
                activity.getWindow().setAttributes(attributes);
            }
        }
    }

    /**
     * Same steps as applyFullscreen applied to a dialog's window, so the splash dialog matches the
     * activity.
     */
    public static void applyFullscreenDialog(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int version = Build.VERSION.SDK_INT;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (version >= Build.VERSION_CODES.R && dialog.getWindow().getInsetsController() != null) {
                dialog.getWindow().getInsetsController().hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
            if (version >= Build.VERSION_CODES.P && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                DisplayCutoutHelper.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                dialog.getWindow().setAttributes(attributes);
            }
        }
    }

    public static void vibrate(long milliseconds) {
        ((Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    /**
     * Re-reads the config on every call, including the retry from onActivityResult. The callback
     * starts the engine for result 1 and finishes the activity for any other value.
     */
    public void loadConfigAndCheck(final Context context) {
        InputStream configStream = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(configStream);
        checkNetworkAndUpdate(context, new ValueCallback() {
            public void handleResult(Integer result) {
                if (result.intValue() == 1) {
                    MainActivity.this.startGameEngine();
                } else {
                    MainActivity.this.finish();
                }
            }

            public void onReceiveValue(Object result) {
                // The raw ValueCallback delivers Object; a value that is not an Integer throws
                // ClassCastException here.
                handleResult((Integer) result);
            }
        });
    }

    /**
     * With network and IsHandleUpdateAPK at "0", its default when absent, the callback gets 1
     * immediately. Any other setting lets AutoUpdateAPK report its status instead. Without network
     * the callback is never called; the error dialog takes over, using request code 99999999 that
     * onActivityResult watches for.
     */
    public void checkNetworkAndUpdate(final Context context, final ValueCallback callback) {
        if (isNetworkAvailable(context)) {
            if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
                new AutoUpdateAPK(context, new ValueCallback() {
                    public void handleResult(Integer status) {
                        callback.onReceiveValue(status);
                    }

                    public void onReceiveValue(Object result) {
                        handleResult((Integer) result);
                    }
                });
                return;
            }
            callback.onReceiveValue(1);
            return;
        }
        showNetworkErrorDialog(context, 99999999);
    }

    /**
     * The runtime proxy and options must be set before game_plugin_init, and the view exists only
     * after it. KEYCODE_BACK is the same key onKeyDown routes to handleBackPressed. engineStarted
     * is set last, so lifecycle forwarding starts only once the view is installed.
     */
    public void startGameEngine() {
        this.pluginProxy = new RuntimeProxy(this);
        this.gamePlugin = new GameEngine(this);
        this.gamePlugin.game_plugin_set_runtime_proxy(this.pluginProxy);
        this.gamePlugin.game_plugin_set_option("localize", "false");
        this.gamePlugin.game_plugin_set_option("gameUrl", "https://www.game-host.example/game/sandbox_hero/web/index.js");
        this.gamePlugin.game_plugin_init(20);
        View gameView = this.gamePlugin.game_plugin_get_view();
        this.gamePlugin.game_plugin_intercept_key(KeyEvent.KEYCODE_BACK);
        setContentView(gameView);
        this.engineStarted = true;
    }

    public boolean isNetworkAvailable(Context context) {
        // When the config turns network checking off, this reports available without asking
        // ConnectivityManager.
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() == null || !connectivity.getActiveNetworkInfo().isAvailable() || !connectivity.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the network settings screen: check the connection again
        if (requestCode == 99999999) {
            loadConfigAndCheck(this);
        }
        // The adapter receives every result, including the network-settings return handled above.
        SdkManager.getInstance().getSdk().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so the default finish never happens; the adapter alone decides and its
     * return value is ignored.
     */
    public void onBackPressed() {
        SdkManager.getInstance().getSdk().logDebug("onBackPressed");
        SdkManager.getInstance().getSdk().handleBackPressed();
    }

    protected void onCreate(Bundle icicle) {
        // A window feature must be requested before any content is set, so this stays ahead of
        // everything else.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
        JSBridge.mMainActivity = this;
        instance = this;
        uuid = obtainUuid();
        Analytics.getInstance().init(this);
        splashDialog = new SplashDialog(this);
        splashDialog.showSplash();
        // When no update is configured, the callback runs synchronously, so the engine can start
        // here, before the adapter below has its activity or has run onAppCreate.
        loadConfigAndCheck(this);
        SdkBase sdk = SdkManager.getInstance().getSdk();
        sdk.setActivity(this);
        sdk.onAppCreate();
        ServiceHolder.getInstance().attach(this);
        Analytics.getInstance().start();
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    protected void onDestroy() {
        // ServiceHolder and the adapter are released before super; the engine is destroyed
        // afterwards, and only if it was started.
        ServiceHolder.getInstance().destroy();
        SdkManager.getInstance().getSdk().release();
        super.onDestroy();
        if (this.engineStarted) {
            this.gamePlugin.game_plugin_onDestory();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SdkManager.getInstance().getSdk().logDebug("onKeyDown");
        // Only ACTION_DOWN with KEYCODE_BACK is consumed and sent to handleBackPressed; any other
        // key, such as KEYCODE_VOLUME_UP, goes to super.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        SdkManager.getInstance().getSdk().handleBackPressed();
        return true;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.getInstance().getSdk().handleNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        if (this.engineStarted) {
            // The script side hears about the pause before the engine itself pauses.
            JsNotifier.notifyPause();
            this.gamePlugin.game_plugin_onPause();
        }
        SdkManager.getInstance().getSdk().onAppPause();
        ServiceHolder.getInstance().pause();
        JsonUtils.logError("onPause", this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkManager.getInstance().getSdk().handlePermissionResult(requestCode, permissions, grantResults);
        ServiceHolder.getInstance().onPermissionResult(requestCode, permissions, grantResults);
    }

    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().getSdk().onAppRestart();
    }

    protected void onResume() {
        super.onResume();
        if (this.engineStarted) {
            // The script side is told to resume before the engine resumes.
            JsNotifier.notifyResume();
            this.gamePlugin.game_plugin_onResume();
        }
        SdkManager.getInstance().getSdk().onAppResume();
        ServiceHolder.getInstance().resume();
        JsonUtils.logError("onResume", this);
    }

    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().getSdk().onAppStart();
    }

    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().getSdk().onAppStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus gain; the splash dialog is handled before the activity
        // window.
        if (hasFocus && !this.focusHandled) {
            this.focusHandled = true;
            applyFullscreenDialog(splashDialog);
            applyFullscreen(this);
        }
    }

    /**
     * The positive button launches settings with startActivityForResult using requestCode, so
     * returning triggers onActivityResult and the config and network check run again; context must
     * be an Activity for the cast. The negative button starts the engine without network. A touch
     * outside the dialog does not dismiss it.
     */
    public void showNetworkErrorDialog(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接网络失败, 请检查网络或者联系开发者").setMessage("是否需要设置网络?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent wifiSettingsIntent;
                    // Build.VERSION.SDK is a string parsed to an int; above 10 the general
                    // settings screen is opened, otherwise the WirelessSettings component is named
                    // explicitly.
                    if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        wifiSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                    } else {
                        wifiSettingsIntent = new Intent();
                        wifiSettingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
                        wifiSettingsIntent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity) context).startActivityForResult(wifiSettingsIntent, requestCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                MainActivity.this.startGameEngine();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
