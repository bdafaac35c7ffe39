/*
 * Replaces each shot from a configurable weapon slot with projectiles chosen for that slot. The
 * choice is a list stored in the ship's custom data under the slot id plus a suffix. Entry 0 is
 * the projectile id to spawn, and entry 1 is a support choice. When the support id is
 * M_misaier_tpc_5, every spawned projectile gets a damage multiplier built from a per-slot dynamic
 * stat that MSR_tpcOnHitEffect_5 raises on each hit. With no stored choice, the original shot is
 * left untouched.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import data.shipsystems.scripts.MSR_tpcChoose;

import java.util.List;

public class MSR_tpcOnFireEffect implements OnFireEffectPlugin {
    @Override
    public void onFire(DamagingProjectileAPI proj, WeaponAPI weapon, CombatEngineAPI engine) {
        if(weapon == null){
            return;
        }
        WeaponSlotAPI slot = weapon.getSlot();
        if(slot == null){
            return;
        }
        ShipAPI ship = proj.getSource();
        if(ship == null){
            return;
        }
        // The list needs at least two entries. Index 0 and index 1 are both read without a size
        // check.
        List<MSR_tpcChoose.MSR_tpcData> data = (List<MSR_tpcChoose.MSR_tpcData>)ship.getCustomData().get(slot.getId()+"misaier_tpc_chosen");
        if(data == null){
            return;
        }
        String id = data.get(0).id;
        String supportId = data.get(1).id;
        boolean support = supportId.equals("M_misaier_tpc_5");
        // The dynamic mod is looked up by slot id, so each slot keeps its own accumulated bonus.
        // It is read even when support is off.
        StatBonus bonus = ship.getMutableStats().getDynamic().getMod(slot.getId() + "misaier_tpc_dam");
        if(id.equals("M_misaier_tpc_1")||id.equals("M_misaier_tpc_3")||id.equals("M_misaier_tpc_4")||id.equals("M_misaier_tpc_5")){
            Object obj = engine.spawnProjectile(ship, weapon, id, proj.getLocation(), proj.getFacing(), ship.getVelocity());
            if(obj instanceof DamagingProjectileAPI){
                DamagingProjectileAPI p = (DamagingProjectileAPI) obj;
                if(support){
                    // If the bonus's effective value from a base of 0 is 0.4, the shot's damage is
                    // multiplied by 1.4. Reusing the same modifier id means a repeat call replaces
                    // the multiplier rather than stacking it.
                    p.getDamage().getModifier().modifyMult("misaier_tpc_5", 1 + bonus.computeEffective(0f));
                }
            }
        }else if(id.equals("M_misaier_tpc_2")){
            // Spawns a three-shot fan at facing minus 15, facing, and facing plus 15 degrees. For
            // a facing of 90 that gives 75, 90 and 105.
            float angle = proj.getFacing() - 15f;
            for(int i = 0; i < 3; i++){
                Object obj = engine.spawnProjectile(ship, weapon, id, proj.getLocation(), angle, ship.getVelocity());
                if(obj instanceof DamagingProjectileAPI){
                    DamagingProjectileAPI p = (DamagingProjectileAPI) obj;
                    if(support){
                        p.getDamage().getModifier().modifyMult("misaier_tpc_5", 1 + bonus.computeEffective(0f));
                    }
                }
                angle += 15f;
            }
        }
        // Runs for any stored id, including ids matching neither branch. In that case the shot is
        // removed and nothing replaces it.
        engine.removeEntity(proj);
    }
}
