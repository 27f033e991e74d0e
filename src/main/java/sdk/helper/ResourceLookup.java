/*
 * Static getters hand out generated ids for a layout, a view, two strings and two styles, so
 * callers need not import the R classes. One of the styles comes from a second R class.
 */
package sdk.helper;

import com.paiyufun.sectgame.taptap.R;

public abstract class ResourceLookup {

    public static int getLayoutId() {
        return R.id.layout;
    }

    public static int getTipsViewId() {
        return R.id.tipsView;
    }

    public static int getBaseTooltipStyle() {
        return com.mobile.auth.R.style.Base_TextAppearance_AppCompat_Tooltip;
    }

    public static int getAlertDialogTitleId() {
        return R.string.alert_dialog_title;
    }

    public static int getOnBackPressedId() {
        return R.string.on_back_pressed;
    }

    public static int getSplashStyle() {
        return R.style.Splash;
    }
}
