/*
 * Stand-in for the game engine's runtime proxy type, which the host hands to the engine.
 */
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
