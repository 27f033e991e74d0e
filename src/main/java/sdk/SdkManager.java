/*
 * Lazily creates one process-wide SDK adapter, always a QuickSdkAdapter, and announces it to the
 * script side. sendSdkTypeToJs collects the adapter type and the package's version code and name,
 * sends them as the "setSdkType" event, then calls onSdkReady.
 */
package sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import demo.JsNotifier;
import sdk.quick.QuickSdkAdapter;

public class SdkManager {
    private static SdkManager instance;

    /**
     * Static, so every SdkManager call in the process shares the same adapter and the activity set
     * on it.
     */
    private static SdkBase sdk;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public SdkBase getSdk() {
        if (sdk == null) {
            sdk = new QuickSdkAdapter();
        }
        return sdk;
    }

    public void sendSdkTypeToJs() {
        String sdkType = getSdk().getSdkType();
        // Fallbacks that reach the script side when the activity is null or the package lookup
        // fails, because the exception below is swallowed: versionCode "-1", packageName "null".
        int sVersionCode = -1;
        String sPackageName = "null";
        boolean bEnableCopyRight = false;
        boolean bEnablePrivacy = false;
        try {
            Context activity = getSdk().getActivity();
            sVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            sPackageName = activity.getPackageName();
            bEnablePrivacy = getSdk().isPrivacyEnabled();
            bEnableCopyRight = getSdk().isCopyRightEnabled();
        } catch (Exception ignored) {
        }
        getSdk().logDebug("sendSdkTypeToJs sdkType:" + sdkType + " versioncode:" + sVersionCode + " sPackageName:" + sPackageName + " bEanblePrivacy:" + bEnablePrivacy + " bEnableCopyRight:" + bEnableCopyRight);
        JSONObject json = new JSONObject();
        try {
            json.put("sdkType", sdkType);
            // Sent as a string, so version code 12 arrives as "12".
            json.put("versionCode", String.valueOf(sVersionCode));
            json.put("packageName", sPackageName);
            json.put("language", "CN");
        } catch (JSONException ignored) {
        }
        JsNotifier.sendJsEvent("setSdkType", json);
        // Uses the static field directly; it is non-null here because getSdk ran above. Readiness
        // is signalled only after the event has been queued.
        sdk.onSdkReady();

    }
}
