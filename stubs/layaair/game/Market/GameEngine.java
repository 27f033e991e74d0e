/*
 * Stand-in for the game engine. It renders and runs no game: its view is a plain text view that
 * shows the gameUrl option it was given.
 */
package layaair.game.Market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private TextView view;

    public GameEngine(Context context) {
        this.context = context;
    }

    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
    }

    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    public void game_plugin_init(int threads) {
        view = new TextView(context);
        view.setText(options.get("gameUrl"));
    }

    public View game_plugin_get_view() {
        return view;
    }

    public void game_plugin_intercept_key(int keyCode) {
    }

    public void game_plugin_onPause() {
    }

    public void game_plugin_onResume() {
    }

    public void game_plugin_onDestory() {
    }
}
