// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;

/**
 * The game's WeaponSlotAPI is an interface; this stub is a class built from four fixed values.
 */
public class WeaponSlotAPI {
    private final String id;
    private final WeaponSize size;
    private final WeaponType type;
    private final float angle;

    public WeaponSlotAPI(String id, WeaponSize size, WeaponType type, float angle) {
        this.id = id;
        this.size = size;
        this.type = type;
        this.angle = angle;
    }

    public String getId() { return id; }
    public WeaponSize getSlotSize() { return size; }
    public WeaponType getWeaponType() { return type; }
    public float getAngle() { return angle; }
}
