/*
 * Parses JSON text into a JSONObject and returns a new empty object on malformed input instead of
 * throwing. The logging methods have empty bodies, so the error call records nothing.
 */
package sdk.helper;

import android.graphics.Point;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    private static Point point = new Point();

    public static void logInfo(String message, Object data) {
    }

    public static void logError(String message, Object data) {
    }

    public static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            logError("error format josn " + json, null);
            return new JSONObject();
        }
    }
}
