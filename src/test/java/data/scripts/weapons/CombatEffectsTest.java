/*
 * Drives each of the mod's combat effects the way the engine would, a beam or every-frame effect
 * once a frame and an on-hit effect on impact. Each test then checks what the effect drew, spawned
 * or locked through the engine's records. @Before gives each test a fresh global engine with the
 * mote launcher id registered as a missile weapon, and puts the firing ship at x -300 and the
 * target at 300. @After clears the enabled mod list, which lives in the global settings and would
 * otherwise carry BoxUtil into later tests. Helpers build weapons, beams and shots that already
 * hit, and sort arcs into glare arcs and forks.
 */
package data.scripts.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.impl.combat.MoteAIScript;
import com.fs.starfarer.api.impl.combat.MoteControlScript.SharedMoteAIData;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CombatEffectsTest {
    /**
     * One frame at 60 a second; fireBeams runs 180 of them, which is 3 s.
     */
    private static final float FRAME = 1f / 60f;
    /**
     * The kinds that assertNothingDrawn checks, each by name, so a failure says which kind was
     * drawn.
     */
    private static final String[] DRAWN = {"particle", "smoke", "arc", "sound", "flare", "sprite", "explosion", "spawned"};

    private CombatEngineAPI engine;
    /**
     * Final, yet fresh for every test, because JUnit builds a new test instance for each test
     * method.
     */
    private final ShipAPI ship = new ShipAPI(), target = new ShipAPI();

    @Before
    public void battle() {
        engine = new CombatEngineAPI();
        engine.missileWeapons.add("motelauncher_hf");
        Global.setCombatEngine(engine);
        ship.location.set(-300f, 0f);
        target.location.set(300f, 0f);
    }

    @After
    public void noMods() {
        Global.getSettings().getModManager().enabled.clear();
    }

    private WeaponAPI weapon(String slot, WeaponSize size, WeaponType type) {
        // Slot angle 10: with the ship at facing 90, the universal-slot test expects a mote at
        // facing 100.
        WeaponAPI weapon = new WeaponAPI(ship, new WeaponSlotAPI(slot, size, type, 10f));
        // Spreads weapons in y by how many the ship already has. Motes launched from different
        // slots then sit at different points and can be matched to their slot.
        weapon.location.set(ship.location.x, 20f * ship.getAllWeapons().size());
        return weapon;
    }

    private BeamAPI beam(WeaponAPI weapon) {
        BeamAPI beam = new BeamAPI(weapon);
        beam.from.set(weapon.location);
        beam.to.set(target.location);
        beam.damageTarget = target;
        return beam;
    }

    /**
     * Within a frame every beam is advanced in the order given, before the next frame begins.
     */
    private void fireBeams(MSR_lightningBeamEffect effect, BeamAPI... beams) {
        for (int i = 0; i < 180; i++) {
            for (BeamAPI beam : beams) effect.advance(FRAME, engine, beam);
        }
    }

    private int forks() {
        int forks = 0;
        // Glare arcs carry params; forks, vanilla ones and those beside BoxUtil ones, have none.
        for (Object[] arc : engine.drawn("arc")) if (((EmpArcEntityAPI) arc[0]).params == null) forks++;
        return forks;
    }

    private void assertNothingDrawn() {
        for (String kind : DRAWN) assertEquals(kind, 0, engine.drawn(kind).size());
    }

    @Test
    public void lightningBeamDrawsSparksGlareSmokeForksFlaresAndTheBoxUtilFork() {
        // BoxUtil counts as enabled once its id is in the global list, and noMods() takes it out
        // again.
        Global.getSettings().getModManager().enabled.add("BoxUtil");
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        BeamAPI first = beam(weapon);
        fireBeams(new MSR_lightningBeamEffect(), first, beam(weapon));

        int muzzle = 0;
        for (Object[] particle : engine.drawn("particle")) if (particle[0].equals(first.from)) muzzle++;
        assertTrue(muzzle > 0);
        assertTrue(engine.drawn("particle").size() > muzzle);
        assertTrue(engine.drawn("smoke").size() > 0);
        // Glare arcs are the arcs left after the forks, and each one is matched by one sound.
        int glare = engine.drawn("arc").size() - forks();
        assertTrue(glare > 0);
        assertEquals(glare, engine.drawn("sound").size());
        for (Object[] drawn : engine.drawn("arc")) {
            EmpArcEntityAPI arc = (EmpArcEntityAPI) drawn[0];
            if (arc.params == null) continue;
            // Glare arcs scale with the beam: thickness 0.55 and core 0.22 of its width,
            // flickering once.
            assertEquals(first.width * 0.55f, arc.thickness, 1e-4f);
            assertEquals(first.width * 0.22f, arc.coreWidthOverride, 1e-4f);
            assertTrue(arc.singleFlickerMode);
        }
        // Each vanilla fork has a BoxUtil fork beside it.
        assertTrue(engine.drawn("boxutil").size() > 0);
        // Each BoxUtil record stands beside one vanilla fork, so the forks number twice the
        // BoxUtil records.
        assertEquals(2 * engine.drawn("boxutil").size(), forks());
        assertTrue(engine.drawn("flare").size() > 0);
        assertTrue(engine.drawn("sprite").size() > 0);
    }

    @Test
    public void lightningBeamForksWithoutBoxUtilAreVanillaOnly() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        fireBeams(new MSR_lightningBeamEffect(), beam(weapon));
        assertTrue(forks() > 0);
        assertEquals(0, engine.drawn("boxutil").size());
    }

    @Test
    public void lightningBeamDrawsNothingBelowHalfBrightnessForALaterBeamOrFarFromView() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        BeamAPI first = beam(weapon), second = beam(weapon);
        // 0.45 is below half brightness, so the first beam draws nothing.
        first.brightness = 0.45f;
        fireBeams(new MSR_lightningBeamEffect(), first);
        assertNothingDrawn();

        first.brightness = 1f;
        // A new effect instance still draws nothing for the weapon's later beam, so this result
        // does not come from state left by the earlier run.
        fireBeams(new MSR_lightningBeamEffect(), second);
        assertNothingDrawn();

        // Moves the view far from both ships, which lie near the origin.
        engine.viewport = new ViewportAPI(5000f, 5000f, 1920f, 1080f);
        fireBeams(new MSR_lightningBeamEffect(), first);
        assertNothingDrawn();
    }

    @Test
    public void chargeFxGathersGlowsArcsAndPulsesWhileCharging() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        MSR_lightningChargeFX effect = new MSR_lightningChargeFX();
        // 0.9 lies between 0 and 1, where drawing happens; 60 frames give 1 s of it.
        weapon.chargeLevel = 0.9f;
        for (int i = 0; i < 60; i++) effect.advance(FRAME, engine, weapon);
        int pulses = 0;
        // Late pulses are the particles whose fifth field equals the float literal 0.10f exactly.
        for (Object[] particle : engine.drawn("particle")) if ((Float) particle[4] == 0.10f) pulses++;
        assertTrue(pulses > 0);
        assertTrue(engine.drawn("particle").size() > pulses);
        assertTrue(engine.drawn("arc").size() > 0);
    }

    @Test
    public void chargeFxDoesNothingAtChargeZeroOrOne() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        MSR_lightningChargeFX effect = new MSR_lightningChargeFX();
        for (float charge : new float[]{0f, 1f}) {
            weapon.chargeLevel = charge;
            for (int i = 0; i < 60; i++) effect.advance(FRAME, engine, weapon);
        }
        assertNothingDrawn();
    }

    @Test
    public void spathaExplodesOnceWhereItsBeamsConverge() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        BeamAPI first = beam(weapon), second = beam(weapon);
        MSR_spathaEffect effect = new MSR_spathaEffect();
        // The first beam ends at (300, 0), so the second's end is 40 away, too far for a blast
        // over 60 frames.
        second.to.y = 40f;
        for (int i = 0; i < 60; i++) effect.advance(FRAME, engine, first);
        assertEquals(0, engine.drawn("explosion").size());

        // At 10 away the beams count as converged, and 60 more frames still give only one
        // explosion.
        second.to.y = 10f;
        for (int i = 0; i < 60; i++) effect.advance(FRAME, engine, first);
        assertEquals(1, engine.drawn("explosion").size());
        Object[] blast = engine.drawn("explosion").get(0);
        DamagingExplosionSpec spec = (DamagingExplosionSpec) blast[0];
        assertEquals(DamageType.FRAGMENTATION, spec.damageType);
        assertEquals(250f, spec.maxDamage, 0f);
        assertEquals(250f, spec.minDamage, 0f);
        assertEquals(120f, spec.radius, 0f);
        assertSame(ship, blast[1]);
        assertEquals(first.to, blast[2]);
    }

    private DamagingProjectileAPI shotThatHit(WeaponAPI weapon) {
        DamagingProjectileAPI shot = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, "starkiller",
                weapon.location, 0f, ship.velocity);
        // Set as after a shot has dealt damage to the target.
        shot.damageTarget = target;
        shot.didDamage = true;
        return shot;
    }

    private void assertMote(DamagingProjectileAPI mote) {
        assertEquals("motelauncher_hf", mote.weaponId);
        // The mote's AI must point back at the mote it drives.
        assertSame(mote, ((MoteAIScript) ((MissileAPI.Missile) mote).missileAI).missile);
    }

    @Test
    public void starkillerShotThatDidDamageBecomesAMoteLockedOnTheTarget() {
        // A medium ballistic slot: the shot still becomes a mote whatever the slot type.
        WeaponAPI weapon = weapon("WS0001", WeaponSize.MEDIUM, WeaponType.BALLISTIC);
        DamagingProjectileAPI shot = shotThatHit(weapon);
        new MSR_starkillerEveryFrameWeaponEffect().advance(FRAME, engine, weapon);

        assertFalse(engine.getProjectiles().contains(shot));
        assertEquals(1, engine.getProjectiles().size());
        DamagingProjectileAPI mote = engine.getProjectiles().get(0);
        assertMote(mote);
        // The mote starts at the weapon, not where the shot hit.
        assertEquals(weapon.location, mote.location);
        SharedMoteAIData data = MSR_starkillerOnHitEffect.getSharedData(ship);
        assertSame(target, data.attractorLock);
        // The attractor target is the target's own location object, not an equal copy.
        assertSame(target.location, data.attractorTarget);

        // The mote's own hit is not turned into another mote.
        mote.damageTarget = target;
        mote.didDamage = true;
        new MSR_starkillerEveryFrameWeaponEffect().advance(FRAME, engine, weapon);
        assertEquals(2, engine.drawn("spawned").size());
        assertTrue(engine.getProjectiles().contains(mote));
    }

    @Test
    public void starkillerHitLaunchesAMoteFromEachMediumOrLargeUniversalSlot() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        // A small universal slot launches nothing.
        weapon("WS0002", WeaponSize.SMALL, WeaponType.UNIVERSAL);
        WeaponAPI medium = weapon("WS0003", WeaponSize.MEDIUM, WeaponType.UNIVERSAL);
        WeaponAPI large = weapon("WS0004", WeaponSize.LARGE, WeaponType.UNIVERSAL);
        ship.facing = 90f;
        DamagingProjectileAPI shot = shotThatHit(weapon);
        new MSR_starkillerOnHitEffect().onHit(shot, target, target.location, false, new ApplyDamageResultAPI(), engine);

        // The shot plus one mote each from the medium and large universal slots, in the order the
        // weapons were added.
        assertEquals(3, engine.getProjectiles().size());
        DamagingProjectileAPI first = engine.getProjectiles().get(1), second = engine.getProjectiles().get(2);
        assertMote(first);
        assertMote(second);
        assertEquals(medium.location, first.location);
        assertEquals(large.location, second.location);
        // Ship facing 90 plus the slot angle 10 that weapon() sets.
        assertEquals(100f, first.facing, 0f);
        // Read through the other class, the same lock shows up.
        assertSame(target, MSR_starkillerEveryFrameWeaponEffect.getSharedData(ship).attractorLock);
    }

    @Test
    public void noMoteForADeadTargetOrWhilePaused() {
        WeaponAPI weapon = weapon("WS0001", WeaponSize.LARGE, WeaponType.UNIVERSAL);
        DamagingProjectileAPI shot = shotThatHit(weapon);
        MSR_starkillerEveryFrameWeaponEffect everyFrame = new MSR_starkillerEveryFrameWeaponEffect();
        MSR_starkillerOnHitEffect onHit = new MSR_starkillerOnHitEffect();
        for (boolean dead : new boolean[]{true, false}) {
            // First pass has a dead target and a running engine; the second a live target and a
            // paused engine. Neither pass may spawn a mote.
            target.alive = !dead;
            engine.paused = !dead;
            everyFrame.advance(FRAME, engine, weapon);
            onHit.onHit(shot, target, target.location, false, new ApplyDamageResultAPI(), engine);
        }
        // Only the starkiller shot is left.
        assertEquals(1, engine.getProjectiles().size());
        assertNull(MSR_starkillerOnHitEffect.getSharedData(ship).attractorLock);
    }
}
