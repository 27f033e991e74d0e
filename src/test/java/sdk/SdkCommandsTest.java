/*
 * Sends SDK commands through JSBridge.onJsCallSdk and checks what reaches the QuickSDK log tag,
 * the script and started intents. The tests cover init, login, role info, payment, contact,
 * compliance, helper commands, and commands that are dropped without any output.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;

import demo.JSBridge;
import demo.MainActivity;
import demo.RunningApp;
import sdk.helper.AccountStorage;

public class SdkCommandsTest extends RunningApp {
    /**
     * The role fields sent through splitSubscribeZoom. They show up as setGameRoleInfo with id 42,
     * name Hero, server S3 and vip 2, and a later contact reuses them in callPlugin 109.
     */
    private static final String ROLE = "{\"method\":\"checkHasPurchases\",\"is_newer\":1,\"server_id\":3,\"server_name\":\"S3\","
            + "\"role_name\":\"Hero\",\"account_id\":42,\"balance\":10,\"vip_level\":2,\"level\":9,\"guild_name\":\"G\","
            + "\"reg_time\":1700000000,\"guild_id\":5,\"gender\":\"m\",\"power\":100,\"guild_role_name\":\"member\","
            + "\"profession_id\":1,\"profession\":\"mage\",\"friendlist\":\"[]\"}";

    /**
     * Idling after each command lets posted work finish before the assertions run.
     */
    private static void sdk(String command) {
        JSBridge.onJsCallSdk(command);
        idle();
    }

    @Test
    public void initLoginRoleAndPayReachTheSdk() throws Exception {
        startMain();
        sdk("{\"method\":\"onGameInitSdk\"}");
        // onGameInitSdk stores "1" under game_init_ok in AccountStorage.
        assertEquals("1", AccountStorage.getTempData("game_init_ok", "0"));
        sdk("{\"method\":\"login\",\"loginType\":\"qk\"}");
        String script = js().trim();
        // The login reply is the last JSON object in the script log; it must be onGoogleLoginOk
        // with a non-empty accountId and authCode.
        JSONObject login = new JSONObject(script.substring(script.lastIndexOf("{"), script.lastIndexOf('}') + 1));
        assertEquals("onGoogleLoginOk", login.getString("method"));
        assertFalse(login.getString("accountId").isEmpty());
        assertFalse(login.getString("authCode").isEmpty());

        JSBridge.splitSubscribeZoom(ROLE);
        sdk("{\"method\":\"buyItem\",\"order_id\":\"A1\",\"product_name\":\"Gem\",\"price\":6,\"item_id\":2,\"desc\":\"d\",\"extra\":\"x\"}");
        sdk("{\"method\":\"onGameContact\",\"kefu_type\":1}");
        // The QuickSDK lines come in call order; price 6 is logged as amount 6.0.
        assertEquals("setGameRoleInfo id=42 name=Hero server=S3 vip=2\n"
                + "pay cpOrderID=A1 goods=Gem goodsID=2 amount=6.0 extras=x\n"
                + "callPlugin 109 [42, Hero, S3, 2]\n", logs("QuickSDK"));
    }

    @Test
    public void nextLaunchSetsTheSdkUpEarly() throws Exception {
        startMain();
        sdk("{\"method\":\"login\",\"loginType\":\"qk\"}");
        // Without onGameInitSdk in this run, login gets no reply.
        assertFalse(js().contains("onGoogleLoginOk"));

        // With game_init_ok saved and the app restarted, the next launch sets the SDK up early, so
        // login answers without onGameInitSdk.
        AccountStorage.saveTempData("game_init_ok", "1");
        main.pause().stop().destroy();
        newProcess();
        startMain();
        sdk("{\"method\":\"login\",\"loginType\":\"qk\"}");
        assertTrue(js().contains("\"method\":\"onGoogleLoginOk\""));
    }

    @Test
    public void onlyLoginTypeQkSignsIn() {
        startMain();
        sdk("{\"method\":\"onGameInitSdk\"}");
        // Only loginType "qk" signs in; other types, or no type at all, get no login reply.
        sdk("{\"method\":\"login\",\"loginType\":\"qq\"}");
        sdk("{\"method\":\"login\",\"loginType\":\"guest\"}");
        sdk("{\"method\":\"login\",\"loginType\":\"SdkTaptap\"}");
        sdk("{\"method\":\"login\"}");
        assertFalse(js().contains("onGoogleLogin"));
    }

    @Test
    public void paymentStopsReadingAtTheFirstMissingKey() {
        startMain();
        sdk("{\"method\":\"buyItem\",\"order_id\":\"A1\",\"product_name\":\"Gem\",\"price\":6}");
        // With item_id and extra missing, the payment goes out with goodsID=1 and empty extras.
        assertEquals("pay cpOrderID=A1 goods=Gem goodsID=1 amount=6.0 extras=\n", logs("QuickSDK"));
    }

    @Test
    public void contactWithoutRoleUsesAccountIdOrOpensTheUrl() {
        MainActivity activity = startMain();
        sdk("{\"method\":\"onGameContact\",\"kefu_type\":1,\"account_id\":42}");
        // With no role set, contact uses account_id 42 with an empty name and server and vip 0.
        assertEquals("callPlugin 109 [42, , , 0]\n", logs("QuickSDK"));
        // A contact with a url and no kefu_type opens that url in an ACTION_VIEW intent.
        sdk("{\"method\":\"onGameContact\",\"url\":\"https://help.example/\"}");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.example/", browser.getDataString());
    }

    @Test
    public void complianceAnswersOnlyWithOpenId() {
        startMain();
        // Compliance is answered only when open_id is present.
        sdk("{\"method\":\"onGameCompliance\"}");
        assertFalse(js().contains("onSdkComplianceOk"));
        sdk("{\"method\":\"onGameCompliance\",\"open_id\":\"abc#7\"}");
        assertTrue(js().contains("{\"method\":\"onSdkComplianceOk\"}"));
    }

    @Test
    public void helperCommands() {
        MainActivity activity = startMain();
        // onGameGotoUpgrade starts an ACTION_VIEW intent, and openBrower opens the given url.
        sdk("{\"method\":\"onGameGotoUpgrade\"}");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        sdk("{\"method\":\"openBrower\",\"url\":\"https://game.example/\"}");
        assertEquals("https://game.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        sdk("{\"method\":\"setClipboardText\",\"text\":\"12345\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AccountStorage.saveTempData("k", "v");
        // getProductList answers onGetProductList. getCache returns the stored value for a known
        // name and "" for an unknown one, while getCache with no name sends nothing. reloadJs logs
        // reloadJS(false).
        sdk("{\"method\":\"getProductList\"}");
        sdk("{\"method\":\"getCache\",\"name\":\"k\"}");
        sdk("{\"method\":\"getCache\",\"name\":\"never\"}");
        sdk("{\"method\":\"getCache\"}");
        sdk("{\"method\":\"reloadJs\"}");
        assertTrue(js().endsWith("window.__native_call && window.__native_call('notifySdkToJs', {\"method\":\"onGetProductList\"});\n"
                + "window.__native_call && window.__native_call('notifySdkToJs', {\"value\":\"v\",\"method\":\"onSdkGetCache\"});\n"
                + "window.__native_call && window.__native_call('notifySdkToJs', {\"value\":\"\",\"method\":\"onSdkGetCache\"});\n"
                + "reloadJS(false)\n"));
    }

    @Test
    public void blankUnknownAndNamelessCommandsAreDropped() {
        startMain();
        String before = js();
        // Blank input, an unknown method, a command without a method and non-JSON text all leave
        // the script log unchanged.
        sdk("  ");
        sdk("{\"method\":\"nope\"}");
        sdk("{\"text\":\"no method\"}");
        sdk("not json");
        assertEquals(before, js());
    }
}
