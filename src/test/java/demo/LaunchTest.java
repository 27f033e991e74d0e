/*
 * Checks the launch path: the manifest's application is SdkApplication, and the launcher splash
 * keeps the screen on and is finishing once it has opened MainActivity, which has started the
 * engine.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends RunningApp {

    @Test
    public void splashOpensMainActivityAndCloses() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SdkApplication);
        MainActivity activity = startMain();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // startMain idles five seconds before building MainActivity, so by now the splash is
        // finishing.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(activity.engineStarted);
    }
}
