/*
 * The one ad service of the process. It creates the ad controller once, a GdtRewardAd that falls
 * back to PangleRewardAd itself, gives it the hosting activity, and hands it the script's ad
 * requests.
 */
package ads;

import android.app.Activity;

import org.json.JSONObject;

import ads.reward.GdtRewardAd;
import core.LaunchController;
import sdk.helper.JsonUtils;

public class ServiceHolder {
    private static ServiceHolder instance;
    private LaunchController launchController;

    public static ServiceHolder getInstance() {
        if (instance == null) {
            instance = new ServiceHolder();
        }
        return instance;
    }

    /**
     * The service the controllers are given.
     */
    public static ServiceHolder getService() {
        return getInstance();
    }

    public LaunchController getLaunchController() {
        if (launchController == null) {
            launchController = new GdtRewardAd();
            launchController.setService(this);
        }
        return launchController;
    }

    /**
     * onCreate runs after the activity is set, so GdtRewardAd can hand both on to its fallback.
     */
    public void attach(Activity activity) {
        getLaunchController().setActivity(activity);
        getLaunchController().onCreate();
    }

    public void callAd(String data) {
        getLaunchController().handleEvent(JsonUtils.parseJson(data));
    }

    public void init(JSONObject json) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        getLaunchController().onDestroy();
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
