/*
 * Writes the given mode straight into the layout params' layoutInDisplayCutoutMode field, without
 * checking it.
 */
package demo;

import android.view.WindowManager;

public abstract class DisplayCutoutHelper {
    public static void setCutoutMode(WindowManager.LayoutParams windowAttr, int mode) {
        windowAttr.layoutInDisplayCutoutMode = mode;
    }
}
