/*
 * Checks that each JSBridge logging call leaves exactly one Analytics log entry, in call order,
 * after the session-start entry.
 */
package demo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnalyticsTest extends RunningApp {

    @Test
    public void eachLogCallLeavesOneEntry() {
        startMain();
        // Only the first argument reaches the entry; the extra string arguments leave no trace.
        JSBridge.logEvent("{\"event\":\"level_up\",\"level\":3}", "", "", "", "");
        JSBridge.logLogin("{\"uid\":\"7\"}");
        // Input that is not JSON still logs an entry, with an empty object.
        JSBridge.logPurchase("oops");
        JSBridge.logQuest("{\"quest\":1}", "", "", 0, false, "");
        JSBridge.logRegister("{\"uid\":\"7\"}");
        JSBridge.onJsCallLog("{\"line\":\"x\"}");
        idle();
        String entries = logs("Analytics");
        assertEquals("session start " + main.get().getPackageName() + "\n"
                + "event {\"event\":\"level_up\",\"level\":3}\n"
                + "login {\"uid\":\"7\"}\n"
                + "purchase {}\n"
                + "quest {\"quest\":1}\n"
                + "register {\"uid\":\"7\"}\n"
                + "jsCall {\"line\":\"x\"}\n", entries);
    }
}
