// Stand-in for the game's API (stubs/, not part of the mod): the visible rectangle of the battle.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public class ViewportAPI {
    public final Vector2f center;
    public final float width, height;

    public ViewportAPI(float centerX, float centerY, float width, float height) {
        center = new Vector2f(centerX, centerY);
        this.width = width;
        this.height = height;
    }

    public boolean isNearViewport(Vector2f loc, float pad) {
        return Math.abs(loc.x - center.x) <= width / 2f + pad && Math.abs(loc.y - center.y) <= height / 2f + pad;
    }
}
