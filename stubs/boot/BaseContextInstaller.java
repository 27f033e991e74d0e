/*
 * Stand-in for the multi-dex installer. From API 21 the platform loads every dex file of the app
 * itself, so there is nothing to install.
 */
package boot;

import android.app.Application;

public class BaseContextInstaller {
    public static void install(Application application) {
    }
}
