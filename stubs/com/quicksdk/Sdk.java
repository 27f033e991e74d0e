/*
 * Stand-in for the channel SDK's entry point: init and exit report success to their notifiers;
 * the lifecycle calls have nothing to do here.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Unlike the channel SDK, init ignores the product code and key and never reports onFailed to the
 * init notifier.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.later(new Runnable() {
            public void run() {
                if (QuickSDK.getInstance().initNotifier != null) {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                }
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.later(new Runnable() {
            public void run() {
                if (QuickSDK.getInstance().exitNotifier != null) {
                    QuickSDK.getInstance().exitNotifier.onSuccess();
                }
            }
        });
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
