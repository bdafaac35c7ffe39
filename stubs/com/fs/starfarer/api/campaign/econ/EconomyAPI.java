// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.campaign.econ;

import java.util.ArrayList;
import java.util.List;

public class EconomyAPI {
    public final List<MarketAPI> markets = new ArrayList<>();

    public void addMarket(MarketAPI market, boolean withJunkAndChatter) { markets.add(market); }
}
