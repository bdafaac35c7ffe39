/*
 * When a projectile hits a live ship, this marks that ship as the attractor lock and target in the
 * firing ship's shared mote data, then spawns one mote missile from each universal slot on the
 * firing ship that is not small. The shared data is kept in the combat engine's custom data map
 * under a key built from the ship. getSharedData creates it on first use, so later calls and any
 * other code reading that key get the same object.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.impl.combat.MoteAIScript;
import com.fs.starfarer.api.impl.combat.MoteControlScript;

import org.lwjgl.util.vector.Vector2f;

public class MSR_starkillerOnHitEffect implements OnHitEffectPlugin {
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI result, CombatEngineAPI engine) {
        if (engine.isPaused()) {
            return;
        }
        // Only ship targets are handled. Hits on missiles, asteroids or other entities, and hits
        // on ships that are already dead, do nothing.
        if (target instanceof ShipAPI) {
            ShipAPI enemy = (ShipAPI)target;
            if (!enemy.isAlive()) {
                return;
            }
            WeaponAPI projWeapon = projectile.getWeapon();
            ShipAPI ship = projWeapon.getShip();
            // The lock and target are written before any motes spawn, so the new missiles start
            // with the shared data already pointing at the hit ship.
            MoteControlScript.SharedMoteAIData data = getSharedData(ship);
            data.attractorLock = enemy;
            data.attractorTarget = enemy.getLocation();
            for(WeaponAPI weapon:ship.getAllWeapons()){
                // Motes come only from medium and larger slots whose type is UNIVERSAL. A ship
                // with no such slot still gets its shared data updated but spawns nothing.
                if(weapon.getSlot().getSlotSize() == WeaponAPI.WeaponSize.SMALL||weapon.getSlot().getWeaponType() != WeaponAPI.WeaponType.UNIVERSAL){
                    continue;
                }
                // Each mote leaves at the slot's angle plus the ship's facing and inherits the
                // ship's velocity. It is credited to the weapon that fired the hit, not the slot's
                // own weapon.
                MissileAPI missile = (MissileAPI)engine.spawnProjectile(ship, projWeapon, "motelauncher_hf", weapon.getLocation(), weapon.getSlot().getAngle() + ship.getFacing(), ship.getVelocity());
                missile.setMissileAI(new MoteAIScript(missile));
            }
        }
    }

    public static MoteControlScript.SharedMoteAIData getSharedData(ShipAPI ship) {
        // The key concatenates the ship's string form, so data is per ship only as far as that
        // string is distinct per ship.
        String key = ship + "_mote_AI_shared";
        MoteControlScript.SharedMoteAIData data = (MoteControlScript.SharedMoteAIData)Global.getCombatEngine().getCustomData().get(key);
        if (data == null) {
            data = new MoteControlScript.SharedMoteAIData();
            Global.getCombatEngine().getCustomData().put(key, data);
        }
        return data;
    }
}
