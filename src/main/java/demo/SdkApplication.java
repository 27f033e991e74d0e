/*
 * Application subclass that installs a base-context helper on attach, and on creation records
 * itself in a static field, starts Bugly crash reporting, hands itself to the SDK object from
 * SdkManager and to the LaunchController from ServiceHolder before that controller dispatches its
 * call; on termination it invokes the SDK's onShutdown hook.
 */
package demo;

import android.app.Application;
import android.content.Context;

import com.quicksdk.QuickSdkApplication;
import com.tencent.bugly.crashreport.CrashReport;

import boot.BaseContextInstaller;
import ads.ServiceHolder;
import core.LaunchController;
import sdk.SdkBase;
import sdk.SdkManager;

public class SdkApplication extends QuickSdkApplication {

    String extraData = "";

    /**
     * Assigned only in onCreate, so getAppContext throws a NullPointerException if called before
     * the application is created.
     */
    private static Application applicationInstance;

    public static Context getAppContext() {
        return applicationInstance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is already attached when the installer receives
        // this application.
        BaseContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationInstance = this;
        CrashReport.initCrashReport(getApplicationContext(), "a20091ea30", false);

        SdkBase sdkbase = SdkManager.getInstance().getSdk();
        sdkbase.setApplication(this);
        sdkbase.onApplicationCreate();

        LaunchController launchController = ServiceHolder.getInstance().getLaunchController();
        launchController.setApplication(this);
        launchController.onApplicationCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SdkBase sdkbase = SdkManager.getInstance().getSdk();
        sdkbase.onShutdown();
    }
}
