/*
 * The game's analytics: each log call records one entry, its kind and its data, in the device log
 * under the tag Analytics, before start as after it.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;
    private Context context;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public void start() {
        Log.i(TAG, "session start " + context.getPackageName());
    }

    public void logEvent(JSONObject data) {
        record("event", data);
    }

    public void logLogin(JSONObject data) {
        record("login", data);
    }

    public void logPurchase(JSONObject data) {
        record("purchase", data);
    }

    public void logQuest(JSONObject data) {
        record("quest", data);
    }

    public void logRegister(JSONObject data) {
        record("register", data);
    }

    public void logJsCall(JSONObject data) {
        record("jsCall", data);
    }

    private void record(String kind, JSONObject data) {
        Log.i(TAG, kind + " " + data);
    }
}
