// Stand-in for the game's API (stubs/, not part of the mod): a faction is known only by its data/world/factions/<id>.faction file.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;

import org.json.JSONObject;

public class FactionAPI {
    /** The game's default tariff, 30%. */
    private static final float DEFAULT_TARIFF = 0.3f;

    public final JSONObject spec;

    public FactionAPI(String id) { spec = Global.getSettings().loadJSON("data/world/factions/" + id + ".faction"); }

    public float getTariffFraction() { return DEFAULT_TARIFF; }
}
