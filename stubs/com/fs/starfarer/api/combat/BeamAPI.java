// Stand-in for the game's API (stubs/, not part of the mod): one beam of a weapon, fired by its ship.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public class BeamAPI {
    private final WeaponAPI weapon;
    public final Vector2f from = new Vector2f(), to = new Vector2f();
    public float width = 20f, brightness = 1f;
    public CombatEntityAPI damageTarget;

    public BeamAPI(WeaponAPI weapon) {
        this.weapon = weapon;
        weapon.getBeams().add(this);
    }

    public WeaponAPI getWeapon() { return weapon; }
    public ShipAPI getSource() { return weapon.getShip(); }
    public Vector2f getFrom() { return from; }
    public Vector2f getTo() { return to; }
    public float getWidth() { return width; }
    public float getBrightness() { return brightness; }
    public CombatEntityAPI getDamageTarget() { return damageTarget; }
}
