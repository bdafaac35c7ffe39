// Stand-in for the game's API (stubs/, not part of the mod): a cleared arc is kept on the hyperspace terrain, not applied.
package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

public class NebulaEditor {
    private final HyperspaceTerrainPlugin plugin;

    public NebulaEditor(HyperspaceTerrainPlugin plugin) { this.plugin = plugin; }

    public void clearArc(float x, float y, float innerRadius, float outerRadius, float startAngle, float endAngle) {
        clearArc(x, y, innerRadius, outerRadius, startAngle, endAngle, 0f);
    }

    public void clearArc(float x, float y, float innerRadius, float outerRadius, float startAngle, float endAngle,
                         float noiseThreshold) {
        plugin.clearedArcs.add(new float[]{x, y, innerRadius, outerRadius, startAngle, endAngle, noiseThreshold});
    }
}
