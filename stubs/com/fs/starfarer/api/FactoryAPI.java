// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

public class FactoryAPI {
    public MarketAPI createMarket(String id, String name, int size) { return new MarketAPI(id, name, size); }
}
