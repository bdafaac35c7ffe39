/*
 * Detonates a fragmentation explosion once, at the end of the weapon's first beam. That beam must
 * be at full brightness and have a damage target, and every beam of the weapon must end within 20
 * units of its end point. After the explosion the done flag stops all further checks for this
 * plugin instance.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.BeamEffectPlugin;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class MSR_spathaEffect implements BeamEffectPlugin {
    public static final float MAX_DIST = 20f;
    private static final Color PARTICLE_COLOR = new Color(75, 175, 255, 255);
    private static final Color BLAST_COLOR = new Color(75, 175, 255, 155);

    /**
     * Set after the explosion and never reset here, so an instance explodes at most once.
     */
    private boolean done = false;

    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        if (done) return;

        CombatEntityAPI target = beam.getDamageTarget();
        // Only the first beam runs the convergence test, so a weapon with several beams spawns one
        // explosion, not one per beam.
        boolean isFirstBeam = beam.getWeapon().getBeams().indexOf(beam) == 0;
        if (target == null || beam.getBrightness() < 1f || !isFirstBeam) return;

        // explode once all beams of the weapon converge on one point
        Vector2f to = beam.getTo();
        float maxToDiff = 0f;
        // Finds the largest distance from this end point to any beam end, counting itself at 0;
        // ends 5 and 18 units away give 18, which passes.
        for (BeamAPI other : beam.getWeapon().getBeams()) {
            maxToDiff = Math.max(maxToDiff, Misc.getDistance(to, other.getTo()));
        }

        if (maxToDiff < MAX_DIST) {
            engine.spawnDamagingExplosion(createExplosionSpec(), beam.getSource(), to);
            done = true;
        }
    }

    public DamagingExplosionSpec createExplosionSpec() {
        // Min and max damage share this value, so the damage is a flat 250 across the radius.
        float damage = 250f;
        DamagingExplosionSpec spec = new DamagingExplosionSpec(
                0.1f, // duration
                120f, // radius
                50f, // coreRadius
                damage, // maxDamage
                damage, // minDamage
                CollisionClass.PROJECTILE_FF, // collisionClass
                CollisionClass.PROJECTILE_FIGHTER, // collisionClassByFighter
                5f, // particleSizeMin
                5f, // particleSizeRange
                0.6f, // particleDuration
                100, // particleCount
                PARTICLE_COLOR, // particleColor
                BLAST_COLOR // explosionColor
        );
        spec.setDamageType(DamageType.FRAGMENTATION);
        spec.setUseDetailedExplosion(false);
        return spec;
    }
}
