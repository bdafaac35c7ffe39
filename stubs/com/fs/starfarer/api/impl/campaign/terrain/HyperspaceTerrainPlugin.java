// Stand-in for the game's API (stubs/, not part of the mod): hyperspace nebula tiles of 200 units.
package com.fs.starfarer.api.impl.campaign.terrain;

import java.util.ArrayList;
import java.util.List;

public class HyperspaceTerrainPlugin {
    /** Each arc: x, y, inner radius, outer radius, start angle, end angle, noise threshold. */
    public final List<float[]> clearedArcs = new ArrayList<>();

    public float getTileSize() { return 200f; }
}
