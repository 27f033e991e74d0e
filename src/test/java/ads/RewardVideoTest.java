/*
 * Drives the reward-video ads through JSBridge, or through the GdtRewardAd controller directly,
 * and checks the script calls logged under ConchJNI. The tests cover load then show, a show after
 * the loaded ad has expired, a show queued before its load, the switch to PangleRewardAd after
 * failed loads, the retry limit, a close without a reward, and a fallback that has no SDK.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.comm.util.AdError;

import org.junit.Test;

import java.time.Duration;

import ads.reward.GdtRewardAd;
import ads.reward.PangleRewardAd;
import demo.JSBridge;
import demo.RunningApp;

public class RewardVideoTest extends RunningApp {
    private static final String LOAD = "{\"method\":\"loadVideo\",\"adid\":\"945\",\"vaid\":\"u_1000\"}";
    private static final String SHOW = "{\"method\":\"showVideo\"}";
    /**
     * This is the start of the two lines a rewarded show sends; the check on the next lines then
     * needs digits and a closing `");` after "u_".
     */
    private static final String SUCCESS = "window.__native_call && window.__native_call('notifyAdComplete', 'true');\n"
            + "window.__native_call && window.__native_call('notifyAdSuccess', \"u_";

    private static int count(String text, String part) {
        // The limit of -1 keeps trailing empty pieces, so a match at the very end is still
        // counted: "a x b x" split on "x" gives 3 pieces, which is 2 matches. The part is a
        // regular expression, so callers pass text without metacharacters.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void loadThenShowRewards() {
        startMain();
        JSBridge.onJsCallAd(LOAD);
        idle();
        assertTrue(js().contains("window.__native_call('notifyAdDownload', \"AdPangle|ok\")"));
        JSBridge.onJsCallAd(SHOW);
        idle();
        assertTrue(js().matches("(?s).*" + java.util.regex.Pattern.quote(SUCCESS) + "\\d+\"\\);\n.*"));
        assertEquals(0, count(js(), "notifyAdFail"));
    }

    @Test
    public void showOfAnExpiredAdLoadsAFreshOne() {
        startMain();
        JSBridge.onJsCallAd(LOAD);
        idle();
        // Moving the main looper 31 minutes on ages the loaded ad; the show must still end in
        // exactly one success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        JSBridge.onJsCallAd(SHOW);
        idle();
        assertEquals(1, count(js(), "notifyAdSuccess"));
    }

    @Test
    public void showBeforeLoadPlaysOnceLoaded() {
        startMain();
        // These calls are queued, so the show arrives before the load has finished. The unknown
        // method and the empty object must be dropped without losing the waiting show.
        JSBridge.launchGrant(LOAD);
        JSBridge.launchGrant(SHOW);
        JSBridge.launchGrant("{\"method\":\"nope\"}");
        JSBridge.launchGrant("{}");
        idle();
        assertEquals(1, count(js(), "notifyAdSuccess"));
    }

    @Test
    public void failedLoadWithWaitingShowGoesToTheFallback() {
        startMain();
        GdtRewardAd gdt = (GdtRewardAd) ServiceHolder.getInstance().getLaunchController();
        JSBridge.onJsCallAd(LOAD);
        idle();
        String before = js();
        // The first error fails the load; showVideo then waits, and a second error while a show is
        // waiting hands it to the fallback. The fallback reports "AdPangle|fail|no fill" and plays
        // exactly once.
        gdt.onError(new AdError(5004, "no fill"));
        gdt.showVideo(null);
        gdt.onError(new AdError(5004, "no fill"));
        idle();
        // Only the script sent after the first load is checked.
        String after = js().substring(before.length());
        assertTrue(after.contains("notifyAdDownload', \"AdPangle|fail|no fill\""));
        assertEquals(1, count(after, "notifyAdSuccess"));
        assertEquals(1, count(logs("AdNative"), "showRewardVideoAd"));
    }

    @Test
    public void failedLoadsRetryThreeTimes() {
        startMain();
        GdtRewardAd gdt = (GdtRewardAd) ServiceHolder.getInstance().getLaunchController();
        JSBridge.onJsCallAd(LOAD);
        idle();
        // Four errors lead to four loadAD calls, the first load plus three retries; the fourth
        // error starts no further load.
        for (int i = 0; i < 4; i++) {
            gdt.onError(new AdError(5004, "no fill"));
        }
        assertEquals(4, count(logs("GDTAdSdk"), "loadAD"));
    }

    @Test
    public void closeWithoutRewardOrAPlayErrorFails() {
        startMain();
        GdtRewardAd gdt = (GdtRewardAd) ServiceHolder.getInstance().getLaunchController();
        // A close with no reward sends the complete notice and then the "ad fail" notice.
        gdt.onADClose();
        idle();
        assertTrue(js().endsWith("'notifyAdComplete', 'true');\nwindow.__native_call && window.__native_call('notifyAdFail', \"ad fail\");\n"));
        JSBridge.onJsCallAd(LOAD);
        idle();
        // Play error 5013 after a load also ends in "ad fail", which gives two in all.
        gdt.onError(new AdError(5013, "video error"));
        idle();
        assertEquals(2, count(js(), "notifyAdFail', \"ad fail\""));
    }

    @Test
    public void fallbackShowBeforeItsSdkIsReadyFails() {
        // A PangleRewardAd built directly, not through ServiceHolder, has no SDK set up. Its show
        // sends exactly three lines, in order: download fail, complete, and "not init".
        PangleRewardAd pangle = new PangleRewardAd();
        pangle.showVideo(null);
        idle();
        assertEquals("window.__native_call && window.__native_call('notifyAdDownload', \"AdPangle|fail\");\n"
                + "window.__native_call && window.__native_call('notifyAdComplete', 'true');\n"
                + "window.__native_call && window.__native_call('notifyAdFail', \"not init\");\n", js());
    }
}
