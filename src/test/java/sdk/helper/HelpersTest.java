/*
 * Checks, in a running app, that TimestampUtils.adjustTimestamp shifts the number after the first
 * underscore, and that AccountStorage keeps its own id but replaces a blank one.
 */
package sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import demo.MainActivity;
import demo.RunningApp;

public class HelpersTest extends RunningApp {

    @Test
    public void adjustTimestampMovesTheNumberAfterTheFirstUnderscore() {
        long start = System.currentTimeMillis() - 500;
        String[] adjusted = TimestampUtils.adjustTimestamp("u_1000_x", start).split("_");
        assertEquals(2, adjusted.length);
        assertEquals("u", adjusted[0]);
        // Start is set 500 ms back, so 1000 must grow to at least 1500; the 60000 ceiling leaves
        // room for a slow run.
        long moved = Long.parseLong(adjusted[1]) - 1000;
        assertTrue(moved >= 500 && moved < 60000);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void adjustTimestampNeedsANumber() {
        TimestampUtils.adjustTimestamp("u_", 0);
    }

    @Test
    public void selfUuidIsKeptAndBlankCountsAsAbsent() {
        startMain();
        assertEquals(MainActivity.uuid, AccountStorage.getSelfUuid());
        // Spaces alone count as absent, so the next read makes a fresh id starting with py.
        AccountStorage.setSelfUuid("  ");
        String made = AccountStorage.getSelfUuid();
        assertTrue(made.startsWith("py"));
        assertNotEquals(MainActivity.uuid, made);
        assertTrue(AccountStorage.hasAccount());
    }
}
