/*
 * Test helper: starts the app as Android does (the manifest's Application, the launcher splash,
 * then the MainActivity it opens) and reads what reached the game's script. The app keeps its
 * services in static fields; Robolectric reuses one class loader, so they are cleared after each
 * test as a new process would have them.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import ads.ServiceHolder;
import sdk.SdkManager;

@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected ActivityController<MainActivity> main;
    protected SplashActivity splash;

    protected MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return main.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every script that reached the game, one a line.
     */
    protected static String js() {
        return logs("ConchJNI");
    }

    protected static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @After
    public void newProcess() throws Exception {
        clear(SdkManager.class, "instance");
        clear(SdkManager.class, "sdk");
        clear(ServiceHolder.class, "instance");
        clear(MainActivity.class, "uuid");
        clear(MainActivity.class, "splashDialog");
        QuickSDK.getInstance().setInitNotifier(null);
        QuickSDK.getInstance().setLoginNotifier(null);
        QuickSDK.getInstance().setLogoutNotifier(null);
        QuickSDK.getInstance().setSwitchAccountNotifier(null);
        QuickSDK.getInstance().setExitNotifier(null);
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
