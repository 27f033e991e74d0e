/*
 * Base of the ad controllers. ServiceHolder creates one and gives it the service and the hosting
 * activity; handleEvent turns a script request's "method" into the ad call of the same name. The
 * application start reaches it through setApplication and onApplicationCreate, the splash screen
 * through onSplashCreate.
 */
package core;

import android.app.Activity;
import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import ads.ServiceHolder;
import demo.SplashActivity;
import sdk.helper.JsonUtils;

public abstract class LaunchController {
    protected ServiceHolder mService;
    protected Activity mActivity;
    protected Application mApplication;

    public abstract void loadVideo(JSONObject data);

    public abstract void showVideo(JSONObject data);

    public abstract void loadInterstitial(JSONObject data);

    public abstract void showInterstitial(JSONObject data);

    public abstract void loadBanner(JSONObject data);

    public abstract void showBanner(JSONObject data);

    public abstract void hideBanner(JSONObject data);

    public abstract void loadNativeAd(JSONObject data);

    public abstract void showNativeAd(JSONObject data);

    public abstract void hideNativeAd(JSONObject data);

    public abstract void showSplash(SplashActivity activity);

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract String getAdName();

    /**
     * A missing "method" is logged and nothing runs; a name no case matches is reported through
     * JsonUtils.logInfo, as SdkBase.dispatchCall reports unhandled commands.
     */
    public void handleEvent(JSONObject data) {
        String method = null;
        try {
            method = data.getString("method");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log("handleEvent method:" + method);
        if (method == null) {
            return;
        }
        switch (method) {
            case "loadVideo":
                loadVideo(data);
                break;
            case "showVideo":
                showVideo(data);
                break;
            case "loadInterstitial":
                loadInterstitial(data);
                break;
            case "showInterstitial":
                showInterstitial(data);
                break;
            case "loadBanner":
                loadBanner(data);
                break;
            case "showBanner":
                showBanner(data);
                break;
            case "hideBanner":
                hideBanner(data);
                break;
            case "loadNativeAd":
                loadNativeAd(data);
                break;
            case "showNativeAd":
                showNativeAd(data);
                break;
            case "hideNativeAd":
                hideNativeAd(data);
                break;
            default:
                JsonUtils.logInfo(" handleEvent bHaveFunc:false funcName:" + method, this);
                break;
        }
    }

    public void setService(ServiceHolder service) {
        mService = service;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void log(String message) {
        JsonUtils.logError(message, this);
    }

    /**
     * Keeps the application, as SdkBase.setApplication does.
     */
    public void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * Application-start hook, as the SDK adapter has one; nothing to do here.
     */
    public void onApplicationCreate() {
    }

    public void onSplashCreate(SplashActivity activity) {
        showSplash(activity);
    }
}
