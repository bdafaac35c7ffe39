// Stand-in for the game's API (stubs/, not part of the mod): the game's mote AI; it keeps its mote and steers nothing.
package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;

public class MoteAIScript implements MissileAIPlugin {
    public final MissileAPI missile;

    public MoteAIScript(MissileAPI missile) { this.missile = missile; }
}
