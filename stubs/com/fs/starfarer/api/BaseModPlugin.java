// Stand-in for the game's API (stubs/, not part of the mod): the base of the plugin that mod_info.json names.
package com.fs.starfarer.api;

public class BaseModPlugin {
    public void onNewGame() {}
}
