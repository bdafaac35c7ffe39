// Stand-in for the game's API (stubs/, not part of the mod): keeps the star systems, economy and hyperspace.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

import java.util.ArrayList;
import java.util.List;

public class SectorAPI {
    public final List<StarSystemAPI> starSystems = new ArrayList<>();
    public final CampaignTerrainAPI hyperspaceTerrain = new CampaignTerrainAPI(new HyperspaceTerrainPlugin());
    private final EconomyAPI economy = new EconomyAPI();

    public StarSystemAPI createStarSystem(String name) {
        StarSystemAPI system = new StarSystemAPI(name);
        starSystems.add(system);
        return system;
    }

    public EconomyAPI getEconomy() { return economy; }
}
