/*
 * Starts the app as Android would, with Robolectric as its host: the manifest's Application, the
 * launcher activity, and the activity it opens when its splash stops. Then it makes the game
 * script's calls into demo.JSBridge that the file given on the command line lists, one a line:
 *
 *   methodName first argument | second argument | ...
 *
 * Missing arguments are "", 0, false or an empty array; lines that are blank or start with # are
 * skipped. After each call it prints what reached the game's script (the ConchJNI log) and the
 * device log lines of the stand-ins and Analytics. When the app ends the process, so does this.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class StartApp {
    private static final List<String> TAGS = Arrays.asList("ConchJNI", "Analytics", "QuickSDK", "GDTAdSdk", "AdNative");

    public static void main(String[] args) throws Exception {
        // Robolectric loads the app in a class loader of its own, so the file name goes by property.
        System.setProperty("startapp.calls", args[0]);
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        private int printed = 0;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            start(shadowOf(splash).getNextStartedActivity());
            System.out.println(splash.getClass().getName() + (splash.isFinishing() ? " finished" : " still open"));
            printLogs();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("startapp.calls")))) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    call(line.trim());
                    shadowOf(Looper.getMainLooper()).idle();
                    printLogs();
                }
            }
        }

        private Activity start(Intent intent) throws Exception {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("started " + cls.getName());
            return activity;
        }

        private void call(String line) throws Exception {
            String name = line.split(" ", 2)[0];
            String[] args = line.length() > name.length() ? line.substring(name.length() + 1).split(" \\| ") : new String[0];
            for (Method method : JSBridge.class.getMethods()) {
                if (method.getName().equals(name)) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        String arg = i < args.length ? args[i].trim() : "";
                        if (types[i] == double.class) {
                            values[i] = arg.isEmpty() ? 0 : Double.parseDouble(arg);
                        } else if (types[i] == boolean.class) {
                            values[i] = Boolean.parseBoolean(arg);
                        } else if (types[i] == JSONArray.class) {
                            values[i] = new JSONArray(arg.isEmpty() ? "[]" : arg);
                        } else {
                            values[i] = arg;
                        }
                    }
                    method.invoke(null, values);
                    return;
                }
            }
            System.out.println("no JSBridge method " + name);
        }

        private void printLogs() {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (; printed < logs.size(); printed++) {
                ShadowLog.LogItem item = logs.get(printed);
                if (TAGS.contains(item.tag)) {
                    System.out.println("  " + item.tag + ": " + item.msg);
                }
            }
        }
    }
}
