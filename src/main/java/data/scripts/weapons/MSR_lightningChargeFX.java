/*
 * Builds a charge-up display around the weapon's location while its charge level lies strictly
 * between 0 and 1 on a live ship. Each frame it ticks separate timers for particles that move
 * inward, a steady glow and short arcs, plus a white pulse once charge passes 0.82. Particle
 * counts, sizes and arc reach all grow with charge. Every particle carries the ship velocity so
 * the effect stays with the moving muzzle.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

// Charge-up effect for heavy lightning weapons; ramps up small electric arcs and ionised particles
// around the muzzle while charge < 1.0. Uses only vanilla API calls, so it works without BoxUtil.
public class MSR_lightningChargeFX implements EveryFrameWeaponEffectPlugin {

    /**
     * Timers held per instance; the pulse timer ticks only above 0.82 charge, the others on every
     * charging frame.
     */
    private final IntervalUtil arcInterval   = new IntervalUtil(0.12f, 0.18f);
    private final IntervalUtil gatherInterval = new IntervalUtil(0.03f, 0.06f);
    private final IntervalUtil glowInterval = new IntervalUtil(0.08f, 0.10f);
    private final IntervalUtil pulseInterval = new IntervalUtil(0.06f, 0.09f);

    // near-white core fading to arc blue-white at the edges
    private static final Color ARC_FRINGE      = new Color(90,  160, 255, 200);
    private static final Color ARC_CORE        = new Color(235, 245, 255, 255);
    private static final Color GATHER_COLOR    = new Color(130, 190, 255, 200);
    private static final Color CORE_COLOR      = new Color(180, 220, 255, 220);
    private static final Color PULSE_COLOR     = new Color(255, 255, 255, 255);

    // particle gather radius around the muzzle when charge builds
    private static final float GATHER_RADIUS   = 55f;
    /**
     * Lifetime of a gather particle, also used as the travel time when aiming its velocity at the
     * muzzle.
     */
    private static final float GATHER_DURATION = 0.18f;

    private static final float ARC_RADIUS_MIN = 12f;
    private static final float ARC_RADIUS_MAX = 34f;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (amount <= 0f || engine.isPaused()) return;

        ShipAPI ship = weapon.getShip();
        if (ship == null || !ship.isAlive()) return;

        float charge = weapon.getChargeLevel();
        // Nothing is drawn at 0 charge or at 1 and above.
        if (charge <= 0f || charge >= 1f) return;

        Vector2f muzzle = weapon.getLocation();
        Vector2f shipVel = ship.getVelocity();
        float fireAngle = (float) Math.toRadians(weapon.getCurrAngle());

        // gathering particles drifting toward the muzzle
        gatherInterval.advance(amount);
        if (gatherInterval.intervalElapsed()) {
            // One particle, plus one more above 0.5 charge and one more above 0.8: a charge of 0.9
            // gives 3.
            int count = 1 + (charge > 0.5f ? 1 : 0) + (charge > 0.8f ? 1 : 0);
            for (int i = 0; i < count; i++) {
                float a = Misc.random.nextFloat() * 360f;
                // About 60% of particles start in a 140-degree cone centred on the firing
                // direction; the rest start anywhere around the muzzle.
                if (Misc.random.nextFloat() < 0.60f) {
                    a = (float) Math.toDegrees(fireAngle) - 70f + Misc.random.nextFloat() * 140f;
                }
                Vector2f dir = new Vector2f((float) Math.cos(Math.toRadians(a)),
                                            (float) Math.sin(Math.toRadians(a)));

                // Start distance is 0.7 to 1.2 times the radius, which is 38.5 to 66 units.
                float startDist = GATHER_RADIUS * (0.7f + Misc.random.nextFloat() * 0.5f);
                Vector2f pos = new Vector2f(muzzle.x + dir.x * startDist, muzzle.y + dir.y * startDist);

                // velocity such that the particle arrives at the muzzle as gathering completes
                float dx = muzzle.x - pos.x;
                float dy = muzzle.y - pos.y;
                // Dividing the offset by the lifetime makes the particle reach the muzzle after
                // 0.18 s relative to the ship; a particle 55 units away gets about 306 units per
                // second.
                Vector2f vel = new Vector2f(shipVel.x + dx / GATHER_DURATION,
                                            shipVel.y + dy / GATHER_DURATION);

                float start = 3f + 4f * charge;
                engine.addHitParticle(pos, vel, start, 0.9f, GATHER_DURATION, GATHER_COLOR);
            }
        }

        // persistent muzzle glow brightens with charge
        glowInterval.advance(amount);
        if (glowInterval.intervalElapsed()) {
            // Across the charge range the glow grows from size 8 to 42 and from brightness 0.35 to
            // 0.9.
            float size = 8f + 34f * charge;
            float brightness = 0.35f + 0.55f * charge;
            engine.addHitParticle(
                    new Vector2f(muzzle), new Vector2f(shipVel),
                    size, brightness, 0.16f, CORE_COLOR
            );
        }

        // small electric arcs reach further from the muzzle as charge builds
        arcInterval.advance(amount);
        if (arcInterval.intervalElapsed()) {
            // Arc reach runs from 12 at zero charge to 34 at full, so a charge of 0.5 gives 23.
            float maxRadius = ARC_RADIUS_MIN + (ARC_RADIUS_MAX - ARC_RADIUS_MIN) * charge;
            int count = 1 + (charge > 0.35f ? 1 : 0) + (charge > 0.70f ? 1 : 0);

            for (int i = 0; i < count; i++) {
                // Arc directions lie within 80 degrees of the firing angle, and every arc in a
                // tick has the same length.
                float a = (float) Math.toDegrees(fireAngle)
                        - 80f + Misc.random.nextFloat() * 160f;
                double rad = Math.toRadians(a);
                Vector2f end = new Vector2f(muzzle.x + (float) Math.cos(rad) * maxRadius,
                                            muzzle.y + (float) Math.sin(rad) * maxRadius);
                float width = 2.5f + 4.5f * charge + Misc.random.nextFloat() * 2f;
                // Both ends are anchored to the ship.
                engine.spawnEmpArcVisual(new Vector2f(muzzle), ship, end, ship, width, ARC_FRINGE, ARC_CORE);
            }
        }

        // late-charge pulse: bright flash right before firing
        if (charge > 0.82f) {
            float pulse = (charge - 0.82f) / 0.18f; // 0 -> 1
            // The pulse timer advances only inside this late-charge window.
            pulseInterval.advance(amount);
            if (pulseInterval.intervalElapsed()) {
                // A charge of 0.91 gives pulse 0.5, size 21 and brightness 0.8.
                float size = 10f + 22f * pulse;
                float brightness = 0.5f + 0.6f * pulse;
                engine.addHitParticle(
                        new Vector2f(muzzle), new Vector2f(shipVel),
                        size, brightness, 0.10f, PULSE_COLOR
                );
            }
        }
    }
}
