/*
 * Tests MainActivity's start, its network check and settings round-trip, the update path,
 * vibration, the pause and resume notices and the back-button dialog. Results are read from the
 * activity, its dialogs, the intents it starts and the script log.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

public class MainActivityTest extends RunningApp {

    @Test
    public void startKeepsUuidShowsSplashAndStartsEngine() {
        MainActivity activity = startMain();
        // The uuid starts with "py" and is saved under SELF_UUID_KEY in the "Account" preferences.
        assertTrue(MainActivity.uuid.startsWith("py"));
        assertEquals(MainActivity.uuid, activity.getSharedPreferences("Account", 0).getString("SELF_UUID_KEY", ""));
        assertTrue(MainActivity.splashDialog.isShowing());
        assertTrue(activity.engineStarted);
        TextView gameView = (TextView) shadowOf(activity).getContentView();
        // The game's content view in this setup is a TextView whose text ends with the script
        // entry "/index.js".
        assertTrue(gameView.getText().toString().endsWith("/index.js"));

        // Gaining window focus turns on FLAG_FULLSCREEN.
        main.windowFocusChanged(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void noNetwork() {
        // A null active network makes the activity see no connection at start.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    @Test
    public void noNetworkDialogNoStartsEngineAnyway() {
        noNetwork();
        MainActivity activity = startMain();
        // The engine waits while the no-network dialog is open; its negative button starts the
        // engine anyway once the looper has run.
        assertFalse(activity.engineStarted);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("连接网络失败, 请检查网络或者联系开发者", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.engineStarted);
    }

    @Test
    public void noNetworkDialogYesOpensSettingsAndChecksAgainOnReturn() {
        // The real network info is kept here so it can be restored before the activity returns
        // from settings.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        noNetwork();
        MainActivity activity = startMain();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens system settings for a result with request code 99999999. When
        // that result arrives, the network is checked again, and the restored network lets the
        // engine start.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.SETTINGS", settings.intent.getAction());
        assertEquals(99999999, settings.requestCode);

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(activity.engineStarted);
    }

    @Test
    public void updatePathAsksTheUpdaterAndStartsOnOne() {
        MainActivity activity = startMain();
        // IsHandleUpdateAPK=1 in the config sends checkNetworkAndUpdate down the updater path. The
        // callback is not called at once; after idle it receives 1.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        final List<Object> results = new ArrayList<>();
        activity.checkNetworkAndUpdate(activity, new ValueCallback<Object>() {
            public void onReceiveValue(Object value) {
                results.add(value);
            }
        });
        assertTrue(results.isEmpty());
        idle();
        assertEquals(1, results.get(0));
    }

    @Test
    public void vibratorVibratesWholeMilliseconds() {
        MainActivity activity = startMain();
        // A duration of 15.7 is cut down to whole milliseconds, so the vibrator gets 15.
        JSBridge.vibrator(15.7);
        idle();
        assertEquals(15, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void pauseAndResumeTellTheScript() {
        startMain();
        // Pausing sends notifyPause '1' to the script, and resuming sends notifyResume '1' as the
        // last line.
        main.pause();
        idle();
        assertTrue(js().contains("'notifyPause', '1'"));
        main.resume();
        idle();
        assertTrue(js().endsWith("window.__native_call && window.__native_call('notifyResume', '1');\n"));
    }

    @Test
    public void backAsksBeforeLeavingAndCancelKeepsTheGame() {
        MainActivity activity = startMain();
        // Back opens a confirm dialog; its negative button closes the dialog and the activity does
        // not finish.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
