/*
 * Full-screen black splash screen that keeps the display on, logs its start, and reports itself to
 * the shared LaunchController. When the splash stops, it opens MainActivity and closes itself.
 */
package demo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quicksdk.QuickSdkSplashActivity;

import sdk.helper.JsonUtils;
import ads.ServiceHolder;

public class SplashActivity extends QuickSdkSplashActivity {

    private void logEvent(String str) {
        JsonUtils.logError(str, this);
    }

    public void goToMain() {
        // 启动主Activity
        logEvent("gotoMainActivity");
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.BLACK; // 黑色背景
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        super.onCreate(savedInstanceState);
        logEvent("AdSplashActivity onCreate");
        ServiceHolder.getInstance().getLaunchController().onSplashCreate(this);
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮
        }
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // With IMMERSIVE_STICKY, a swipe shows the hidden bars only briefly before they hide
            // again; the LAYOUT flags keep content laid out as if the bars were absent.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //沉浸式全屏
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Hook from QuickSdkSplashActivity; every splash stop leads straight to goToMain.
     */
    @Override
    public void onSplashStop() {
        // 启动主Activity
        goToMain();
    }
}
