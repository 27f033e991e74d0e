/*
 * Stand-in for the game engine's script bridge. The real engine runs the script in the game;
 * this one writes it to the device log (tag ConchJNI), so a run can read what reached the script.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
