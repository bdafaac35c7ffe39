// Stand-in for the game's API (stubs/, not part of the mod): an arc's shape and the overrides set on it; nothing is drawn.
package com.fs.starfarer.api.combat;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class EmpArcEntityAPI {
    public static class EmpArcParams {
        public float segmentLengthMult, zigZagReductionFactor, fadeOutDist, minFadeOutMult, flickerRateMult,
                brightSpotFullFraction, brightSpotFadeFraction, movementDurOverride;
    }

    public final Vector2f from, to;
    public final CombatEntityAPI fromAnchor, toAnchor;
    public final float thickness;
    public final Color fringe, core;
    public final EmpArcParams params;
    public float coreWidthOverride = -1f;
    public boolean renderGlowAtStart = true, fadedOutAtStart, singleFlickerMode;

    public EmpArcEntityAPI(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness,
                           Color fringe, Color core, EmpArcParams params) {
        this.from = new Vector2f(from);
        this.fromAnchor = fromAnchor;
        this.to = new Vector2f(to);
        this.toAnchor = toAnchor;
        this.thickness = thickness;
        this.fringe = fringe;
        this.core = core;
        this.params = params;
    }

    public void setCoreWidthOverride(float width) { coreWidthOverride = width; }
    public void setRenderGlowAtStart(boolean render) { renderGlowAtStart = render; }
    public void setFadedOutAtStart(boolean faded) { fadedOutAtStart = faded; }
    public void setSingleFlickerMode(boolean single) { singleFlickerMode = single; }
}
