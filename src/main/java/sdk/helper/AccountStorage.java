/*
 * Stores a per-install user id and loose key/value strings in SharedPreferences. The id lives in
 * the file Account, reached through MainActivity.instance, which must be set before any id method
 * runs. The other strings live in a file named after the package, reached through
 * SdkApplication.getAppContext(). Every write uses commit, so the value is saved before the method
 * returns.
 */
package sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import demo.MainActivity;
import demo.SdkApplication;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AccountStorage {

    private static String selfUuidKey = "SELF_UUID_KEY";
    private static Map cache = new ConcurrentHashMap();

    public static int buildCode = 17004;
    private static int state = 0;
    private static boolean enabled = false;

    public static String getTempData(String key, String defaultValue) {
        // The file name is the package name with userTempDataCache appended directly: package a.b
        // reads a.buserTempDataCache, the same file that saveTempData writes.
        return SdkApplication.getAppContext().getSharedPreferences(getAppPackageName() + "userTempDataCache", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String getAppPackageName() {
        return SdkApplication.getAppContext().getPackageName();
    }

    public static String getSelfUuid() {
        SharedPreferences prefs = MainActivity.instance.getSharedPreferences("Account", Context.MODE_PRIVATE);
        String stored = prefs.getString(selfUuidKey, "");
        // A stored value made only of whitespace counts as absent and falls through to the
        // branches below.
        if (stored != null && !stored.trim().equals("")) {
            return stored;
        }
        // A non-null lastJsData is returned without being stored, so hasAccount stays false and a
        // later call may return a different id.
        String uuid = MainActivity.lastJsData;
        if (uuid == null) {
            // No stored or supplied id: generate one and persist it
            uuid = "py" + UUID.randomUUID().toString().trim();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(selfUuidKey, uuid);
            editor.commit();
        }
        return uuid;
    }

    public static boolean hasAccount() {
        String stored = MainActivity.instance.getSharedPreferences("Account", Context.MODE_PRIVATE).getString(selfUuidKey, "");
        return stored != null && !stored.trim().equals("");
    }

    public static void setSelfUuid(String uuid) {
        SharedPreferences.Editor editor = MainActivity.instance.getSharedPreferences("Account", Context.MODE_PRIVATE).edit();
        editor.putString(selfUuidKey, uuid);
        editor.commit();
    }

    public static void saveTempData(String key, String value) {
        SharedPreferences.Editor editor = SdkApplication.getAppContext().getSharedPreferences(getAppPackageName() + "userTempDataCache", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
