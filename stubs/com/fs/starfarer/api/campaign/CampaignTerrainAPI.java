// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

public class CampaignTerrainAPI {
    private final HyperspaceTerrainPlugin plugin;

    public CampaignTerrainAPI(HyperspaceTerrainPlugin plugin) { this.plugin = plugin; }

    public HyperspaceTerrainPlugin getPlugin() { return plugin; }
}
