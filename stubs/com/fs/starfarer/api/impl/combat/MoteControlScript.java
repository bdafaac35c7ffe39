// Stand-in for the game's API (stubs/, not part of the mod): what a ship's motes head for.
package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.combat.ShipAPI;

import org.lwjgl.util.vector.Vector2f;

public class MoteControlScript {
    public static class SharedMoteAIData {
        public ShipAPI attractorLock;
        public Vector2f attractorTarget;
    }
}
