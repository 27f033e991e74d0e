/*
 * Full-screen loading splash shown over MainActivity while the game loads. The tips view shows one
 * tip at a time, in turn, with the loading percent. Style and view ids come from ResourceLookup.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.paiyufun.sectgame.taptap.R;

import sdk.helper.ResourceLookup;

public class SplashDialog extends Dialog {
    /**
     * Each tip stays on screen for 3000 ms; ScriptSplashTest idles the main looper for three
     * seconds to see the second tip.
     */
    private static final long TIP_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView tipsView;
    private String[] tips = new String[0];
    private int tipIndex = 0;
    private int percent = 0;
    /**
     * The runnable posts itself again after each run, so one post from showSplash keeps the tips
     * turning every TIP_MILLIS until dismissSplash removes it; tipIndex only grows, and updateTips
     * wraps it with a modulo.
     */
    private final Runnable nextTip = new Runnable() {
        public void run() {
            tipIndex++;
            updateTips();
            handler.postDelayed(this, TIP_MILLIS);
        }
    };

    public SplashDialog(Activity activity) {
        super(activity, ResourceLookup.getSplashStyle());
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        tipsView = findViewById(ResourceLookup.getTipsViewId());
        // This renders "Loading 0%" at once, before the script sends any tips or percent.
        updateTips();
    }

    public void showSplash() {
        show();
        // The first change comes a full TIP_MILLIS after show, so the first tip gets its whole
        // turn.
        handler.postDelayed(nextTip, TIP_MILLIS);
    }

    public void dismissSplash() {
        // Removing the callback before dismissing stops the self-posting runnable; otherwise it
        // would keep rewriting the text of a closed dialog.
        handler.removeCallbacks(nextTip);
        dismiss();
    }

    public void setBackgroundColor(int color) {
        findViewById(ResourceLookup.getLayoutId()).setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        updateTips();
    }

    public void setTips(String[] tips) {
        this.tips = tips;
        // A new tip list always starts at its first tip.
        tipIndex = 0;
        updateTips();
    }

    public void showTextInfo(boolean show) {
        tipsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateTips() {
        // For example, tips ["tip one","tip two"] with tipIndex 1 and percent 45 give "tip two
        // Loading 45%", and tipIndex 2 wraps back to "tip one"; an empty array leaves only
        // "Loading 45%".
        String tip = tips.length > 0 ? tips[tipIndex % tips.length] + "  " : "";
        tipsView.setText(tip + "Loading " + percent + "%");
    }
}
