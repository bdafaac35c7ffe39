// Stand-in for MagicLib (stubs/, not part of the mod): a flare is recorded on the combat engine as "flare", not drawn.
package org.magiclib.util;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class MagicLensFlare {
    public static void createSharpFlare(CombatEngineAPI engine, ShipAPI origin, Vector2f point, float thickness,
                                        float length, float angle, Color fringe, Color core) {
        engine.drawn("flare").add(new Object[]{origin, point, thickness, length, angle, fringe, core});
    }
}
