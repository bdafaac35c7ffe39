// Stand-in for MagicLib (stubs/, not part of the mod): a sprite is recorded on the combat engine as "sprite", not drawn.
package org.magiclib.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class MagicRender {
    /** Whether the point lies in the viewport grown by the factor. */
    public static boolean screenCheck(float factor, Vector2f point) {
        ViewportAPI viewport = Global.getCombatEngine().getViewport();
        return Math.abs(point.x - viewport.center.x) <= viewport.width / 2f * factor
                && Math.abs(point.y - viewport.center.y) <= viewport.height / 2f * factor;
    }

    public static void battlespace(SpriteAPI sprite, Vector2f loc, Vector2f vel, Vector2f size, Vector2f growth, float angle,
                                   float spin, Color color, boolean additive, float fadeIn, float full, float fadeOut) {
        Global.getCombatEngine().drawn("sprite").add(new Object[]{sprite, loc, vel, size, growth, angle, spin, color,
                additive, fadeIn, full, fadeOut});
    }
}
