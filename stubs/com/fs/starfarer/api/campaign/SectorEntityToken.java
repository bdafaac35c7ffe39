// Stand-in for the game's API (stubs/, not part of the mod): an entity with its faction, market and circular orbit.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

public class SectorEntityToken {
    public final String id, name, type;
    public String factionId, customDescriptionId;
    public MarketAPI market;
    public SectorEntityToken orbitFocus;
    public float orbitAngle, orbitRadius, orbitDays;

    public SectorEntityToken(String id, String name, String type, String factionId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.factionId = factionId;
    }

    // The stand-in keeps no facing, so this is the one kind of orbit it has.
    public void setCircularOrbitPointingDown(SectorEntityToken focus, float angle, float orbitRadius, float orbitDays) {
        this.orbitFocus = focus;
        this.orbitAngle = angle;
        this.orbitRadius = orbitRadius;
        this.orbitDays = orbitDays;
    }

    public String getName() { return name; }
    public void setCustomDescriptionId(String id) { customDescriptionId = id; }
    public void setMarket(MarketAPI market) { this.market = market; }
    public void setFaction(String factionId) { this.factionId = factionId; }
}
