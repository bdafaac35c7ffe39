/*
 * Draws extra lightning visuals on top of the inherited tachyon lance beam behaviour, for the
 * weapon's first beam only. advance runs the parent logic first, then checks pause, brightness and
 * the viewport. It then ticks four independent IntervalUtil timers: a muzzle glow, a glare arc
 * with sound along the full beam, smoke puffs along the beam, and, only at full brightness, impact
 * sparks, arc forks, a lens flare and a spinning flash sprite. Fork end points come from
 * pointOnRay. An extra BoxUtil fork is added per fork when the mod check, cached after its first
 * call, reports the mod enabled.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.combat.TachyonLanceEffect;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicLensFlare;
import org.magiclib.util.MagicRender;

// Heavy-lightning visual for MSR beams: muzzle and impact sparks, emp arc forks (optionally via BoxUtil),
// smoke along the beam, and abyss-style glare arcs.
public class MSR_lightningBeamEffect extends TachyonLanceEffect {

    // base visual tuning

    private static final float MIN_BRIGHTNESS = 0.5f;

    // per-impact spark tuning

    private static final float FORK_INTERVAL_MIN = 0.05f;
    /**
     * Seconds between impact bursts; IntervalUtil picks each wait between the min and this max.
     */
    private static final float FORK_INTERVAL_MAX = 0.08f;

    /**
     * Forks per burst as an inclusive range: nextInt(3) gives 0 to 2, so each burst has 1 to 3
     * forks.
     */
    private static final int FORKS_MIN = 1;
    private static final int FORKS_MAX = 3;
    private static final float FORK_ANGLE_SPREAD = 60f; // degrees to either side of the beam direction
    /**
     * Fork length range in world units, measured from the beam end along the fork's fanned angle.
     */
    private static final float FORK_LEN_MIN = 40f;
    private static final float FORK_LEN_MAX = 140f;

    /**
     * The beam is skipped when neither endpoint is within this distance of the viewport.
     */
    private static final float VIEWPORT_PAD = 300f;

    private static final Color SPARK_COLOR = new Color(160, 205, 255, 255);
    private static final Color FLASH_COLOR = new Color(190, 220, 255, 175);
    private static final Color FORK_FRINGE = new Color(90, 150, 255, 160);
    private static final Color FORK_CORE = new Color(235, 245, 255, 255);

    // muzzle spark tuning

    private static final float MUZZLE_INTERVAL_MIN = 0.03f;
    private static final float MUZZLE_INTERVAL_MAX = 0.05f;

    private static final Color MUZZLE_COLOR = new Color(210, 230, 255, 220);

    // high-potential abyss glare tuning

    private static final float ABYSS_INTERVAL_MIN = 0.20f;
    private static final float ABYSS_INTERVAL_MAX = 0.30f;

    // Effective sweep speed of the glare ray, so it appears to sweep out in one pulse.
    private static final float ABYSS_ARC_SPEED = 10000f;

    // keep ray thickness aligned with the beam width instead of inflating the whole emit

    private static final float ABYSS_ARC_THICKNESS_MULT = 0.55f;

    // bright fringe/core contrast

    private static final float ABYSS_ARC_CORE_MULT = 0.22f;

    private static final Color ABYSS_FRINGE = new Color(45, 95, 235, 130);
    private static final Color ABYSS_CORE = new Color(180, 215, 255, 200);

    // ambient smoke tuning

    private static final float SMOKE_INTERVAL_MIN = 0.12f;
    private static final float SMOKE_INTERVAL_MAX = 0.20f;

    private static final int SMOKE_COUNT_MIN = 1;
    private static final int SMOKE_COUNT_MAX = 2;

    private static final float SMOKE_SIZE_MIN = 14f;
    private static final float SMOKE_SIZE_MAX = 28f;
    /**
     * Smoke grows to 1.8 times its start size over its life.
     */
    private static final float SMOKE_END_SIZE_MULT = 1.8f;

    private static final float SMOKE_DURATION_MIN = 0.50f;
    private static final float SMOKE_DURATION_MAX = 0.90f;

    /**
     * Sideways speed in units per second, added on top of the inherited ship velocity.
     */
    private static final float SMOKE_DRIFT_MIN = 6f;
    private static final float SMOKE_DRIFT_MAX = 20f;
    private static final Color SMOKE_COLOR = new Color(70, 130, 235, 75);

    private static final String FLASH_SPRITE_PATH = "graphics/fx/lightning.png";

    /**
     * The timers live in this instance and are ticked only inside advance, so any early return
     * there also pauses them.
     */
    private final IntervalUtil forkInterval = new IntervalUtil(FORK_INTERVAL_MIN, FORK_INTERVAL_MAX);
    private final IntervalUtil muzzleInterval = new IntervalUtil(MUZZLE_INTERVAL_MIN, MUZZLE_INTERVAL_MAX);
    private final IntervalUtil abyssInterval = new IntervalUtil(ABYSS_INTERVAL_MIN, ABYSS_INTERVAL_MAX);
    private final IntervalUtil smokeInterval = new IntervalUtil(SMOKE_INTERVAL_MIN, SMOKE_INTERVAL_MAX);

    /**
     * Loaded lazily on the first fork burst that reaches the flash step; it is transient, so it is
     * not saved and is rebuilt whenever it is null.
     */
    private transient SpriteAPIHolder flashSprite;

    /**
     * Cache for isBoxUtilAvailable, so the mod manager is queried at most once per instance.
     */
    private boolean boxUtilChecked = false;
    private boolean boxUtilAvailable = false;

    // sprite holder

    private static class SpriteAPIHolder {
        final SpriteAPI sprite;

        /**
         * Any Throwable from the settings lookup leaves sprite null, and the flash code checks for
         * that before rendering.
         */
        SpriteAPIHolder(String path) {
            SpriteAPI s = null;
            try {
                s = Global.getSettings().getSprite(path);
            } catch (Throwable t) {
                s = null;
            }
            sprite = s;
        }
    }

    // Optional BoxUtil renderer is checked once so we can safely fall back to emp arcs.

    private boolean isBoxUtilAvailable() {
        // The checked flag is set before the query, so a lookup that throws is cached as
        // unavailable and is never retried.
        if (!boxUtilChecked) {
            boxUtilChecked = true;
            try {
                boxUtilAvailable = Global.getSettings().getModManager().isModEnabled("BoxUtil");
            } catch (Throwable t) {
                boxUtilAvailable = false;
            }
        }
        return boxUtilAvailable;
    }

    // lifecycle

    @Override
    public void advance(float amount, CombatEngineAPI engine, BeamAPI beam) {
        // The parent logic runs on every call, even when paused or for non-lead beams; the visuals
        // below only add to it.
        super.advance(amount, engine, beam);

        if (amount <= 0f || engine.isPaused()) return;

        List<BeamAPI> beams = beam.getWeapon().getBeams();
        // A weapon with several beams calls this once per beam; only the first beam draws, so the
        // visuals are not multiplied per barrel.
        if (beams == null || beams.isEmpty() || beams.get(0) != beam) {
            return;
        }
        float brightness = beam.getBrightness();
        // Below half brightness nothing is drawn; between 0.5 and 1 only the muzzle, glare and
        // smoke steps run.
        if (brightness < MIN_BRIGHTNESS) return;

        Vector2f from = beam.getFrom();
        Vector2f to = beam.getTo();

        ViewportAPI vp = engine.getViewport();
        // Off-screen beams skip all work, and their timers stop advancing as well.
        if (!vp.isNearViewport(to, VIEWPORT_PAD) && !vp.isNearViewport(from, VIEWPORT_PAD)) {
            return;
        }

        // particles inherit the firing ship's velocity so they move with it
        ShipAPI source = beam.getSource();
        Vector2f sourceVel = source != null ? source.getVelocity() : new Vector2f();
        // Beam heading in degrees from the source end to the target end; every spread angle below
        // is an offset from it.
        float angleDeg = (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
        float width = beam.getWidth();

        // muzzle sparks
        muzzleInterval.advance(amount);
        if (muzzleInterval.intervalElapsed()) {
            // Muzzle size scales with brightness: 0.5 gives 23 and 1.0 gives 32.
            float size = 14f + 18f * brightness;
            float dur = 0.10f;
            engine.addHitParticle(
                    new Vector2f(from),
                    new Vector2f(sourceVel),
                    size,
                    0.8f * brightness,
                    dur,
                    MUZZLE_COLOR
            );
        }

        float beamLength = Misc.getDistance(from, to);

        abyssInterval.advance(amount);
        // The glare needs a beam longer than 60 units; the timer still elapses on shorter beams,
        // so that pulse is dropped rather than delayed.
        if (abyssInterval.intervalElapsed() && beamLength > 60f) {
            EmpArcEntityAPI.EmpArcParams params = new EmpArcEntityAPI.EmpArcParams();
            params.segmentLengthMult = 2.5f;
            params.zigZagReductionFactor = 0.35f;
            params.fadeOutDist = 50f;
            params.minFadeOutMult = 10f;
            params.flickerRateMult = 0.6f;
            // The bright spot covers about 300 units, capped at a third of the beam: a 600-unit
            // beam gives min(0.33, 0.5) = 0.33, and a 1500-unit beam gives 0.2.
            float brightSpot = Math.min(0.33f, 300f / beamLength);
            params.brightSpotFullFraction = brightSpot;
            params.brightSpotFadeFraction = brightSpot;

            // faster moving speed

            params.movementDurOverride = Math.max(0.05f, beamLength / ABYSS_ARC_SPEED);

            // visual arc

            EmpArcEntityAPI a = engine.spawnEmpArcVisual(
                    from, source,
                    to, source,
                    width * ABYSS_ARC_THICKNESS_MULT,
                    ABYSS_FRINGE,
                    ABYSS_CORE,
                    params
            );

            // The core width follows the beam width, not the arc thickness: a 20-wide beam gives
            // an 11-wide arc with a 4.4 core.
            a.setCoreWidthOverride(width * ABYSS_ARC_CORE_MULT);
            a.setRenderGlowAtStart(false);
            // The arc starts faded, has no start glow and flickers once, so each glare reads as a
            // single sweep.
            a.setFadedOutAtStart(true);
            a.setSingleFlickerMode(true);

            // The sound plays at the beam midpoint with zero velocity.
            Vector2f mid = Vector2f.add(from, to, new Vector2f());
            mid.scale(0.5f);
            Global.getSoundPlayer().playSound(
                    "abyssal_glare_lightning",
                    1.0f,
                    1.0f,
                    mid,
                    new Vector2f()
            );
        }

        smokeInterval.advance(amount);
        if (smokeInterval.intervalElapsed()) {
            // Gives 1 or 2 puffs per tick.
            int count = SMOKE_COUNT_MIN + Misc.random.nextInt(SMOKE_COUNT_MAX - SMOKE_COUNT_MIN + 1);

            for (int i = 0; i < count; i++) {
                // sprinkle smoke across the beam with a little perpendicular drift
                float t = 0.05f + Misc.random.nextFloat() * 0.9f;
                // Because t lies between 0.05 and 0.95, puffs never sit exactly on either
                // endpoint.
                Vector2f pos = new Vector2f(
                        from.x + (to.x - from.x) * t,
                        from.y + (to.y - from.y) * t
                );

                float perpSign = Misc.random.nextBoolean() ? 1f : -1f;
                // The drift points perpendicular to the beam on a random side, jittered by up to
                // 60 degrees, so puffs spread sideways rather than along the beam.
                float perpAngle = angleDeg + 90f * perpSign + (Misc.random.nextFloat() * 2f - 1f) * 60f;
                float drift = SMOKE_DRIFT_MIN + Misc.random.nextFloat() * (SMOKE_DRIFT_MAX - SMOKE_DRIFT_MIN);

                // The drift is added to the ship velocity so puffs keep pace with the firing ship.
                Vector2f vel = new Vector2f(
                        sourceVel.x + (float) Math.cos(Math.toRadians(perpAngle)) * drift,
                        sourceVel.y + (float) Math.sin(Math.toRadians(perpAngle)) * drift
                );

                float size = SMOKE_SIZE_MIN + Misc.random.nextFloat() * (SMOKE_SIZE_MAX - SMOKE_SIZE_MIN);
                float dur = SMOKE_DURATION_MIN + Misc.random.nextFloat() * (SMOKE_DURATION_MAX - SMOKE_DURATION_MIN);

                // Smoke opacity follows brightness: 0.6 at full brightness and 0.3 at half.
                engine.addNebulaSmokeParticle(
                        pos,
                        vel,
                        size,
                        SMOKE_END_SIZE_MULT,
                        0.6f * brightness,
                        Misc.random.nextFloat() * 360f,
                        dur,
                        SMOKE_COLOR
                );
            }
        }

        // remaining visuals only render while the beam is at full brightness
        if (brightness < 1.0f) return;

        // This timer advances only at full brightness, so a dimming beam freezes its fork cadence
        // instead of queuing up bursts.
        forkInterval.advance(amount);
        // This return ends advance, so the flare and flash further down also fire only on fork
        // ticks.
        if (!forkInterval.intervalElapsed()) return;

        // sparks at the target endpoint, thrown back toward the source
        int sparks = 2 + Misc.random.nextInt(3);
        // Since nextInt(3) gives 0 to 2, each burst has 2 to 4 sparks.
        for (int i = 0; i < sparks; i++) {
            // Adding 180 reverses the heading; the 110-degree spread to either side lets some
            // sparks splay past perpendicular.
            float a = angleDeg + 180f + (Misc.random.nextFloat() * 2f - 1f) * 110f;
            float len = 25f + Misc.random.nextFloat() * 90f;
            Vector2f sparkVel = new Vector2f(
                    sourceVel.x + (float) Math.cos(Math.toRadians(a)) * len,
                    sourceVel.y + (float) Math.sin(Math.toRadians(a)) * len
            );
            float size = 5f + Misc.random.nextFloat() * 12f;
            float dur = 0.25f + Misc.random.nextFloat() * 0.25f;
            engine.addHitParticle(new Vector2f(to), sparkVel, size, brightness, dur, SPARK_COLOR);
        }

        // forks off the target endpoint, fanned around the beam direction
        int forks = FORKS_MIN + Misc.random.nextInt(FORKS_MAX - FORKS_MIN + 1);

        for (int i = 0; i < forks; i++) {
            float forkAngle = angleDeg
                    + (Misc.random.nextFloat() * 2f - 1f) * FORK_ANGLE_SPREAD;

            float forkLen = FORK_LEN_MIN + Misc.random.nextFloat() * (FORK_LEN_MAX - FORK_LEN_MIN);
            // Each fork end lies within 60 degrees of the heading, 40 to 140 units out from the
            // impact point.
            Vector2f forkEnd = pointOnRay(
                    to,
                    forkAngle,
                    forkLen
            );

            float forkWidth = width * (0.20f + Misc.random.nextFloat() * 0.35f);

            // Null anchors leave the fork unattached to any entity, unlike the glare arc, which is
            // anchored to the source.
            engine.spawnEmpArcVisual(
                    to,
                    null,
                    forkEnd,
                    null,
                    forkWidth,
                    FORK_FRINGE,
                    FORK_CORE
            );

            // BoxUtil variant fires only when the mod is present.
            if (isBoxUtilAvailable()) {
                // The BoxUtil fork is jittered by up to 25 degrees and set to 0.7 to 1.3 times the
                // vanilla fork length, so the two forks do not overlap exactly.
                Vector2f bForkEnd = pointOnRay(
                        to, forkAngle + (Misc.random.nextFloat() * 2f - 1f) * 25f,
                        forkLen * (0.7f + Misc.random.nextFloat() * 0.6f)
                );
                float bWidth = width * (0.3f + Misc.random.nextFloat() * 0.3f);
                try {
                    // BoxUtil types are reached only through that class; any Throwable from the
                    // call, such as a class-loading error, is swallowed here.
                    MSR_lightningBoxUtilFX.fork(
                            to, bForkEnd, bWidth, FORK_FRINGE, FORK_CORE
                    );
                } catch (Throwable ignored) {
                    // BoxUtil renderer is best-effort; nothing else to do
                }
            }
        }

        // The flare needs a non-null source ship and an impact point that is on screen.
        if (source != null && MagicRender.screenCheck(1.2f, to)) {
            MagicLensFlare.createSharpFlare(
                    engine,
                    source,
                    new Vector2f(to),
                    10f + Misc.random.nextFloat() * 14f,
                    30f + Misc.random.nextFloat() * 40f,
                    angleDeg + (Misc.random.nextFloat() * 2f - 1f) * 40f,
                    FORK_FRINGE,
                    FORK_CORE
            );
        }

        // battlespace flash sprite at the impact point, alpha scaled by brightness
        if (flashSprite == null) flashSprite = new SpriteAPIHolder(FLASH_SPRITE_PATH);
        // A failed sprite lookup leaves a holder with a null sprite, so loading is tried once and
        // the flash is skipped after that.
        if (flashSprite.sprite != null && MagicRender.screenCheck(1.2f, to)) {
            float flashSize = 55f + Misc.random.nextFloat() * 80f;
            // At brightness 1 the alpha stays 175; min keeps any higher result within 255.
            int flashAlpha = (int) (FLASH_COLOR.getAlpha() * brightness);
            Color flashColor = new Color(
                    FLASH_COLOR.getRed(), FLASH_COLOR.getGreen(), FLASH_COLOR.getBlue(),
                    Math.min(255, flashAlpha)
            );
            // The sprite moves with the ship, shrinks by 160 per second, spins up to 720 degrees
            // per second either way, and has no fade-in, 0.04 s at full and a 0.22 s fade-out.
            MagicRender.battlespace(
                    flashSprite.sprite,
                    new Vector2f(to),
                    new Vector2f(sourceVel),
                    new Vector2f(flashSize, flashSize),
                    new Vector2f(-160f, -160f),
                    Misc.random.nextFloat() * 360f,
                    (Misc.random.nextFloat() * 2f - 1f) * 720f,
                    flashColor,
                    true,
                    0f, 0.04f, 0.22f
            );
        }
    }

    /**
     * Uses the same cos/sin convention as the atan2 heading in advance, so angles built from that
     * heading land on the beam's side; for example origin (0,0), 90 degrees and length 100 give
     * about (0,100).
     */
    private static Vector2f pointOnRay(Vector2f origin, float angleDeg, float length) {
        // Shared ray helper keeps all particle emitters in the same coordinate convention.
        double a = Math.toRadians(angleDeg);
        return new Vector2f(
                origin.x + (float) Math.cos(a) * length,
                origin.y + (float) Math.sin(a) * length
        );
    }
}
