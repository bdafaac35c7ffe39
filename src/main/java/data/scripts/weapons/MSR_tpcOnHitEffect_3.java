/*
 * Heals the firing ship on every hit by the projectile's damage amount, whatever was hit.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import org.lwjgl.util.vector.Vector2f;

public class MSR_tpcOnHitEffect_3 implements OnHitEffectPlugin {
    @Override
    public void onHit(DamagingProjectileAPI proj, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        ShipAPI ship = proj.getSource();
        if(ship == null){
            return;
        }
        // The result is capped at maximum hull. With 900 of 1000 hitpoints and a 300-damage shot,
        // the hull becomes 1000, not 1200.
        ship.setHitpoints(Math.min(ship.getHitpoints() + proj.getDamageAmount(), ship.getMaxHitpoints()));
    }
}
