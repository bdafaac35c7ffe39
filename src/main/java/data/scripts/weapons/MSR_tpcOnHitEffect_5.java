/*
 * On each hit, raises a per-slot dynamic stat that MSR_tpcOnFireEffect reads when it boosts shots.
 * This lets a slot's support damage grow with every landed hit. The shot's source ship, weapon and
 * slot must all be present, or the hit changes nothing.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import org.lwjgl.util.vector.Vector2f;

public class MSR_tpcOnHitEffect_5 implements OnHitEffectPlugin {
    @Override
    public void onHit(DamagingProjectileAPI proj, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI result, CombatEngineAPI engine) {
        ShipAPI ship = proj.getSource();
        if(ship == null){
            return;
        }
        WeaponAPI weapon = proj.getWeapon();
        if(weapon == null){
            return;
        }
        WeaponSlotAPI slot = weapon.getSlot();
        if(slot == null){
            return;
        }
        StatBonus bonus = ship.getMutableStats().getDynamic().getMod(slot.getId() +"misaier_tpc_dam");
        // The same source id replaces the previous flat value with 0.2 plus the current effective
        // value. While this is the only modifier, the bonus grows by 0.2 per hit, 0 then 0.2 then
        // 0.4, with no cap.
        bonus.modifyFlat("misaier_tpc_5", 0.2f + bonus.computeEffective(0f));
    }
}
