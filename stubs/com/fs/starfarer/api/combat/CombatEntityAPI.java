// Stand-in for the game's API (stubs/, not part of the mod): position, motion and hull of anything in combat.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public class CombatEntityAPI {
    public final Vector2f location = new Vector2f(), velocity = new Vector2f();
    public float facing, hitpoints = 1000f, maxHitpoints = 1000f;

    public Vector2f getLocation() { return location; }
    public Vector2f getVelocity() { return velocity; }
    public float getFacing() { return facing; }
    public float getHitpoints() { return hitpoints; }
    public float getMaxHitpoints() { return maxHitpoints; }
    public void setHitpoints(float hitpoints) { this.hitpoints = hitpoints; }
}
