// Stand-in for the game's API (stubs/, not part of the mod): a weapon in a slot of its ship, with its beams.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.WeaponSlotAPI;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class WeaponAPI {
    public enum WeaponSize { SMALL, MEDIUM, LARGE }
    public enum WeaponType { BALLISTIC, ENERGY, MISSILE, UNIVERSAL }

    private final ShipAPI ship;
    private final WeaponSlotAPI slot;
    private final List<BeamAPI> beams = new ArrayList<>();
    public final Vector2f location = new Vector2f();
    public float currAngle, chargeLevel;

    /**
     * Joins the ship's weapons; the game's WeaponAPI is an interface.
     */
    public WeaponAPI(ShipAPI ship, WeaponSlotAPI slot) {
        this.ship = ship;
        this.slot = slot;
        ship.getAllWeapons().add(this);
    }

    public ShipAPI getShip() { return ship; }
    public WeaponSlotAPI getSlot() { return slot; }
    public List<BeamAPI> getBeams() { return beams; }
    public Vector2f getLocation() { return location; }
    public float getCurrAngle() { return currAngle; }
    public float getChargeLevel() { return chargeLevel; }
}
