// Stand-in for the game's API (stubs/, not part of the mod): the game calls apply every frame while a ship system is on,
// and unapply once it is off.
package com.fs.starfarer.api.plugins;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;

public interface ShipSystemStatsScript {
    enum State { IN, ACTIVE, OUT, IDLE, COOLDOWN }

    void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel);
    void unapply(MutableShipStatsAPI stats, String id);
}
