/*
 * Turns this ship's own non-missile projectiles that have damaged a live ship into motes. Each
 * such projectile is removed, and a mote is spawned at its weapon's location and angle. Before
 * spawning, the ship's shared mote data, kept in the engine custom data under a key built from the
 * ship, is pointed at the ship that was hit so the mote homes on it.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.MoteAIScript;
import com.fs.starfarer.api.impl.combat.MoteControlScript;

public class MSR_starkillerEveryFrameWeaponEffect implements EveryFrameWeaponEffectPlugin {

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused()) return;

        ShipAPI ship = weapon.getShip();
        MoteControlScript.SharedMoteAIData data = getSharedData(ship);

        // projectiles of this ship that hit a live ship are replaced by a mote locked onto that ship
        for (DamagingProjectileAPI proj : Global.getCombatEngine().getProjectiles()) {
            // Only projectiles fired by this ship itself count, and no missile such as a mote.
            if (proj.getSource() != ship || proj instanceof MissileAPI) {
                continue;
            }

            WeaponAPI projWeapon = proj.getWeapon();
            // Only projectiles that registered damage on a ship qualify; hits on other entities
            // are left alone.
            if (proj.getDamageTarget() != null && proj.didDamage() && proj.getDamageTarget() instanceof ShipAPI) {
                ShipAPI target = (ShipAPI) proj.getDamageTarget();
                if (target.isAlive()) {
                    // The lock is written into the object from getSharedData, which is the same
                    // instance on every later call for this ship.
                    data.attractorLock = target;
                    data.attractorTarget = target.getLocation();
                    MissileAPI mote = (MissileAPI) engine.spawnProjectile(ship, weapon, "motelauncher_hf",
                            projWeapon.getLocation(), projWeapon.getCurrAngle(), ship.getVelocity());
                    mote.setMissileAI(new MoteAIScript(mote));
                    // Removing the projectile stops it from being converted again on a later
                    // frame.
                    Global.getCombatEngine().removeEntity(proj);
                }
            }
        }
    }

    public static MoteControlScript.SharedMoteAIData getSharedData(ShipAPI ship) {
        // The key comes from the ship's string form; a lookup that misses stores a new object, so
        // later calls get that same object back.
        String key = ship + "_mote_AI_shared";
        MoteControlScript.SharedMoteAIData data = (MoteControlScript.SharedMoteAIData) Global.getCombatEngine().getCustomData().get(key);
        if (data == null) {
            data = new MoteControlScript.SharedMoteAIData();
            Global.getCombatEngine().getCustomData().put(key, data);
        }
        return data;
    }
}
