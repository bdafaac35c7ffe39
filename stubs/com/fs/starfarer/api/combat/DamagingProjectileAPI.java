// Stand-in for the game's API (stubs/, not part of the mod): a shot, known by the weapon id it was spawned as.
package com.fs.starfarer.api.combat;

public class DamagingProjectileAPI extends CombatEntityAPI {
    public final ShipAPI source;
    public final WeaponAPI weapon;
    public final String weaponId;
    private final DamageAPI damage;
    public CombatEntityAPI damageTarget;
    public boolean didDamage;

    public DamagingProjectileAPI(ShipAPI source, WeaponAPI weapon, String weaponId, float damage) {
        this.source = source;
        this.weapon = weapon;
        this.weaponId = weaponId;
        this.damage = new DamageAPI(damage);
    }

    public ShipAPI getSource() { return source; }
    public WeaponAPI getWeapon() { return weapon; }
    public CombatEntityAPI getDamageTarget() { return damageTarget; }
    public boolean didDamage() { return didDamage; }
    public DamageAPI getDamage() { return damage; }
    public float getDamageAmount() { return damage.getDamage(); }
}
