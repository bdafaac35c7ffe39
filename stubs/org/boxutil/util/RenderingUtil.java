// Stand-in for BoxUtil (stubs/, not part of the mod): records the call as "boxutil" and hands the arc on to the combat engine.
package org.boxutil.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class RenderingUtil {
    public static EmpArcEntityAPI spawnCombatEmpArcVisual(Vector2f from, Vector2f to, float width, Color fringe, Color core) {
        CombatEngineAPI engine = Global.getCombatEngine();
        engine.drawn("boxutil").add(new Object[]{from, to, width, fringe, core});
        return engine.spawnEmpArcVisual(from, null, to, null, width, fringe, core);
    }
}
