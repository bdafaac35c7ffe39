// Stand-in for the game's API (stubs/, not part of the mod): the game's own beam effect, which the stand-in does not run.
package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;

public class TachyonLanceEffect implements BeamEffectPlugin {
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {}
}
