/*
 * Checks the tpc round end to end: MSR_tpcChoose picks a shot per use of the ship system, and
 * MSR_tpcOnFireEffect replaces the weapon's own shot with it. The on-hit effects of shots 3, 4 and
 * 5 then heal, slow and raise the slot's damage bonus. Each test gets new field values, since
 * JUnit makes a new instance per test, while @Before sets the engine as the global one and gives
 * every tpc id 250 base damage. Tests call useSystem() before fire(), because fire() acts on the
 * choice stored in the ship's custom data.
 */
package data.scripts.weapons;

import static org.junit.Assert.assertEquals;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;

import data.shipsystems.scripts.MSR_tpcChoose;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TpcShotsTest {
    private final CombatEngineAPI engine = new CombatEngineAPI();
    private final ShipAPI ship = new ShipAPI(), target = new ShipAPI();
    /**
     * Slot WS0001 is the prefix of both custom keys read here, the chosen list and the damage
     * bonus.
     */
    private final WeaponAPI weapon = new WeaponAPI(ship, new WeaponSlotAPI("WS0001", WeaponSize.MEDIUM, WeaponType.ENERGY, 0f));
    /**
     * One instance for the whole test, so its once-per-use flag lasts across the apply calls of a
     * use.
     */
    private final MSR_tpcChoose system = new MSR_tpcChoose();

    @Before
    public void battle() {
        Global.setCombatEngine(engine);
        for (int i = 1; i <= 5; i++) engine.weaponDamage.put("M_misaier_tpc_" + i, 250f);
    }

    // One use of the ship system: apply every frame while it is on, then unapply.
    private void useSystem(int times) {
        for (int use = 0; use < times; use++) {
            for (State state : new State[]{State.IN, State.ACTIVE, State.ACTIVE, State.OUT}) {
                system.apply(ship.getMutableStats(), "misaier_tpc", state, 1f);
            }
            // Clears the flag; without it, later uses would choose nothing.
            system.unapply(ship.getMutableStats(), "misaier_tpc");
        }
    }

    private List<String> chosen() {
        List<String> ids = new ArrayList<>();
        for (MSR_tpcChoose.MSR_tpcData data
                : (List<MSR_tpcChoose.MSR_tpcData>) ship.getCustomData().get("WS0001misaier_tpc_chosen")) {
            ids.add(data.id);
        }
        return ids;
    }

    // The weapon's own shot, at facing 30, handed to the on-fire effect; returns the shots it spawned.
    private List<DamagingProjectileAPI> fire() {
        List<DamagingProjectileAPI> before = engine.getProjectiles();
        DamagingProjectileAPI own = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, "misaier_tpc",
                weapon.location, 30f, ship.velocity);
        new MSR_tpcOnFireEffect().onFire(own, weapon, engine);
        List<DamagingProjectileAPI> shots = engine.getProjectiles();
        // Leaves only what the on-fire effect spawned in the own shot's place.
        shots.removeAll(before);
        shots.remove(own);
        return shots;
    }

    private void hit(OnHitEffectPlugin effect, DamagingProjectileAPI shot) {
        effect.onHit(shot, target, target.location, false, new ApplyDamageResultAPI(), engine);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            for (AdvanceableListener listener : target.getListeners(AdvanceableListener.class)) listener.advance(1f / 60f);
        }
    }

    @Test
    public void eachUseChoosesTheNextShotWhichReplacesTheFiredOne() {
        useSystem(1);
        // First use: tpc_1 now, with tpc_5 as the shot before it.
        assertEquals("[M_misaier_tpc_1, M_misaier_tpc_5]", chosen().toString());
        List<DamagingProjectileAPI> shots = fire();
        assertEquals(1, shots.size());
        assertEquals("M_misaier_tpc_1", shots.get(0).weaponId);
        assertEquals(30f, shots.get(0).facing, 0f);
        // The own shot is removed exactly once.
        assertEquals(1, engine.drawn("removed").size());

        // Uses 2 to 4 end at tpc_4, after tpc_3.
        useSystem(3);
        assertEquals("[M_misaier_tpc_4, M_misaier_tpc_3]", chosen().toString());
        // Uses 5 and 6 wrap round to tpc_1, after tpc_5.
        useSystem(2);
        assertEquals("[M_misaier_tpc_1, M_misaier_tpc_5]", chosen().toString());
    }

    @Test
    public void withNoChoiceTheWeaponsOwnShotFliesUntouched() {
        // With no use of the system there is nothing to fire in its place: no replacement and no
        // removal.
        assertEquals(0, fire().size());
        assertEquals(1, engine.getProjectiles().size());
        assertEquals(0, engine.drawn("removed").size());
    }

    @Test
    public void theSecondShotIsASpreadOfThree() {
        useSystem(2);
        List<DamagingProjectileAPI> shots = fire();
        assertEquals(3, shots.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("M_misaier_tpc_2", shots.get(i).weaponId);
            // Offsets of -15, 0 and 15 around the own shot's 30.
            assertEquals(15f + 15f * i, shots.get(i).facing, 0f);
        }
    }

    @Test
    public void supportModeMultipliesDamageByOnePlusTheSlotsBonus() {
        ship.getMutableStats().getDynamic().getMod("WS0001misaier_tpc_dam").modifyFlat("misaier_tpc_5", 0.6f);
        useSystem(1);
        // tpc_1 runs in support mode, since the shot before it is tpc_5: 250 × (1 + 0.6) = 400.
        assertEquals(400f, fire().get(0).getDamageAmount(), 1e-3f);
        useSystem(1);
        // tpc_2 follows tpc_1, so there is no support mode and each shot keeps 250.
        for (DamagingProjectileAPI shot : fire()) assertEquals(250f, shot.getDamageAmount(), 0f);
    }

    @Test
    public void healShotHealsTheFiringShipUpToItsMaximum() {
        useSystem(3);
        DamagingProjectileAPI shot = fire().get(0);
        ship.hitpoints = 600f;
        hit(new MSR_tpcOnHitEffect_3(), shot);
        // 600 + 250.
        assertEquals(850f, ship.hitpoints, 0f);
        hit(new MSR_tpcOnHitEffect_3(), shot);
        // 850 + 250 = 1100, held at the 1000 maximum.
        assertEquals(1000f, ship.hitpoints, 0f);
    }

    private void assertSlowed(float mult) {
        MutableShipStatsAPI stats = target.getMutableStats();
        for (MutableStat stat : new MutableStat[]{stats.getMaxSpeed(), stats.getAcceleration(), stats.getDeceleration(),
                stats.getMaxTurnRate(), stats.getTurnAcceleration()}) {
            // Each of the five motion stats is its base times mult: 0.5 while slowed, 1 once the
            // slow is gone.
            assertEquals(stat.base * mult, stat.getModifiedValue(), 1e-3f);
        }
        // Exactly one listener while slowed, none after.
        assertEquals(mult == 1f ? 0 : 1, target.getListeners(AdvanceableListener.class).size());
    }

    @Test
    public void slowShotHalvesTheTargetsMotionForTwoSeconds() {
        useSystem(4);
        DamagingProjectileAPI shot = fire().get(0);
        hit(new MSR_tpcOnHitEffect_4(), shot);
        frames(1);
        assertSlowed(0.5f);
        // Still slowed after 111 frames in total but free after 121, so the 2 s runs out between
        // them.
        frames(110);
        assertSlowed(0.5f);
        frames(10);
        assertSlowed(1f);
    }

    @Test
    public void aSecondSlowHitEndsTheSlow() {
        useSystem(4);
        DamagingProjectileAPI shot = fire().get(0);
        hit(new MSR_tpcOnHitEffect_4(), shot);
        frames(1);
        // A hit on an already slowed target lifts the slow at once, before any frame.
        hit(new MSR_tpcOnHitEffect_4(), shot);
        assertSlowed(1f);
        frames(1);
        assertSlowed(1f);
    }

    @Test
    public void eachBonusHitRaisesTheSlotsDamageBonusByAFifth() {
        useSystem(5);
        DamagingProjectileAPI shot = fire().get(0);
        StatBonus bonus = ship.getMutableStats().getDynamic().getMod("WS0001misaier_tpc_dam");
        // Each hit adds 0.2 to the flat bonus.
        for (float expected : new float[]{0.2f, 0.4f, 0.6f}) {
            hit(new MSR_tpcOnHitEffect_5(), shot);
            assertEquals(expected, bonus.computeEffective(0f), 1e-5f);
        }
    }
}
