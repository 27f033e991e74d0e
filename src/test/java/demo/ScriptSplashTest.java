/*
 * Checks what the game script does to the splash through JSBridge: tips, percent, colours, text
 * visibility and hide. It also checks the platform-init event sent by compileDecode, and that the
 * UUID is kept after a restart.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import sdk.helper.ResourceLookup;

public class ScriptSplashTest extends RunningApp {

    @Test
    public void scriptDrivesTheSplash() throws Exception {
        startMain();
        SplashDialog dialog = MainActivity.splashDialog;
        TextView tips = (TextView) dialog.findViewById(ResourceLookup.getTipsViewId());
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        // The percent 45.7 is shown as 45.
        JSBridge.loading(45.7);
        // "#336699" becomes the opaque colour 0xff336699 checked below.
        JSBridge.bgColor("#336699");
        JSBridge.setFontColor("#ffffff");
        idle();
        assertEquals("tip one  Loading 45%", tips.getText().toString());
        // After three seconds the self-posting tip runnable has moved to the second tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("tip two  Loading 45%", tips.getText().toString());
        assertEquals(0xff336699, ((ColorDrawable) dialog.findViewById(ResourceLookup.getLayoutId()).getBackground()).getColor());
        assertEquals(0xffffffff, tips.getCurrentTextColor());

        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.GONE, tips.getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void platformInitSendsSdkTypeAndDismissesSplash() throws Exception {
        MainActivity activity = startMain();
        JSBridge.compileDecode();
        idle();
        // The event is the second script line.
        String script = js().split("\n")[1];
        assertTrue(script.startsWith("window.__native_call && window.__native_call('notifySdkToJs', {"));
        JSONObject event = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
        assertEquals("setSdkType", event.getString("method"));
        assertEquals("SdkQuick", event.getString("sdkType"));
        // Besides the method, the event carries sdkType SdkQuick, versionCode 17004, the package
        // name and language CN.
        assertEquals("17004", event.getString("versionCode"));
        assertEquals(activity.getPackageName(), event.getString("packageName"));
        assertEquals("CN", event.getString("language"));
        // compileDecode also closes the splash.
        assertFalse(MainActivity.splashDialog.isShowing());
    }

    @Test
    public void getUuidSendsTheKeptIdAfterARestart() throws Exception {
        startMain();
        JSBridge.getUUID();
        idle();
        String first = MainActivity.uuid;
        assertTrue(js().contains("'notifyUUID', \"" + first + "\""));

        main.pause().stop().destroy();
        // newProcess clears the static fields as a real restart would, so the id now comes from
        // the saved preferences.
        newProcess();
        startMain();
        JSBridge.getUUID();
        idle();
        assertEquals(first, MainActivity.uuid);
        // The log is kept within one test, so both notifyUUID lines are here, and both carry the
        // first id.
        assertEquals(2, js().split("'notifyUUID', \"" + first + "\"", -1).length - 1);
    }
}
