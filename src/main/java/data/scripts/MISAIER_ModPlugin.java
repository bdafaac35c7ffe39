package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;

import data.scripts.world.MISAIER_WorldGen;

/**
 * The mod plugin that mod_info.json names: a new game gets the mod's star system.
 */
public class MISAIER_ModPlugin extends BaseModPlugin {
    /**
     * Called for a new game, so the mod's star system is generated into the fresh sector.
     */
    @Override
    public void onNewGame() {
        new MISAIER_WorldGen().generate(Global.getSector());
    }
}
