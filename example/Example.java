// The example (not part of the mod): does the game's part and no more. It starts the mod as the game does, through the
// mod plugin that mod_info.json names, and drives each job in the stand-in of stubs/, printing what came of it.
import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponType;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.impl.combat.MoteControlScript.SharedMoteAIData;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;

import data.scripts.weapons.MSR_lightningBeamEffect;
import data.scripts.weapons.MSR_lightningChargeFX;
import data.scripts.weapons.MSR_spathaEffect;
import data.scripts.weapons.MSR_starkillerEveryFrameWeaponEffect;
import data.scripts.weapons.MSR_starkillerOnHitEffect;
import data.scripts.weapons.MSR_tpcOnFireEffect;
import data.scripts.weapons.MSR_tpcOnHitEffect_3;
import data.scripts.weapons.MSR_tpcOnHitEffect_4;
import data.scripts.weapons.MSR_tpcOnHitEffect_5;
import data.shipsystems.scripts.MSR_tpcChoose;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the game's side for three scenes in turn: a new game, the weapon effects in combat and the
 * tpc shots. Each scene prints what the mod's code left in the global sector or combat engine.
 */
public class Example {
    /**
     * newGame() needs only the settings. combat() and tpcShots() each build their own engines
     * through battle(), and combat() clears the BoxUtil entry it enables before it returns.
     */
    public static void main(String[] args) throws Exception {
        newGame();
        combat();
        tpcShots();
    }

    /**
     * One frame at 60 frames a second, so 60 calls of an effect make one second of play and 180
     * make three.
     */
    static final float FRAME = 1f / 60f;

    /**
     * Formats with String.format, so a null argument to %d or %s prints as the word null instead
     * of failing.
     */
    static void print(String format, Object... args) {
        System.out.println(String.format(format, args));
    }

    // A new game: the game creates the mod plugin by name and calls onNewGame() with a fresh sector.
    static void newGame() throws Exception {
        // The plugin class is found the way the game finds it, by the modPlugin name in
        // mod_info.json. A missing key or class makes newGame() throw, and main() passes that on.
        String pluginClass = Global.getSettings().loadJSON("mod_info.json").getString("modPlugin");
        // Needs a public no-argument constructor, which MISAIER_ModPlugin has by default.
        BaseModPlugin plugin = (BaseModPlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
        // The sector is set before onNewGame() because MISAIER_ModPlugin reads it from
        // Global.getSector() and hands it to MISAIER_WorldGen.
        Global.setSector(new SectorAPI());
        plugin.onNewGame();

        SectorAPI sector = Global.getSector();
        // Walks what the world generation added: each star system with its star, then each entity
        // with its orbit and, where it has one, its market.
        for (StarSystemAPI system : sector.starSystems) {
            print("== New game: star system %s at (%.0f, %.0f), background %s, nebula %s", system.name,
                    system.location.x, system.location.y, system.backgroundTextureFilename, system.nebula);
            print("star %s: %s, radius %.0f, description %s", system.star.id, system.star.type, system.star.radius,
                    system.star.customDescriptionId);
            for (SectorEntityToken entity : system.entities) {
                print("%s \"%s\" (%s, faction %s) orbits %s at %.0f, angle %.0f, %.0f days", entity.id, entity.name,
                        entity.type, entity.factionId, entity.orbitFocus.name, entity.orbitRadius, entity.orbitAngle,
                        entity.orbitDays);
                MarketAPI market = entity.market;
                // Entities without a market print only their orbit line.
                if (market == null) continue;
                StringBuilder industries = new StringBuilder();
                for (Industry industry : market.industries.values()) {
                    industries.append(industry.id);
                    // An industry holding a special item shows the item's id in brackets after its
                    // own.
                    if (industry.specialItem != null) industries.append(" [").append(industry.specialItem.id).append(']');
                    industries.append(", ");
                }
                print("  market %s: size %d, faction %s, survey %s, tariff %.2f", market.id, market.size,
                        market.factionId, market.surveyLevel, market.getTariff().getModifiedValue());
                print("  conditions: %s", String.join(", ", market.conditions));
                // Cuts the ", " left after the last industry. A market printed here needs at least
                // one industry, since an empty builder would call substring(0, -2).
                print("  industries: %s", industries.substring(0, industries.length() - 2));
                print("  submarkets: %s", String.join(", ", market.submarkets));
            }
            for (String terrain : system.terrain) print(terrain);
            print("max radius in hyperspace %.0f", system.getMaxRadiusInHyperspace());
        }
        // Counts the markets as the economy holds them, which shows whether the generated markets
        // were also registered there.
        print("markets in the economy: %d", sector.getEconomy().markets.size());
        // Each cleared arc is a float array. The print reads entries 0 and 1 as the centre, 3 as
        // the outer reach and 6 as the noise threshold, and leaves the others out.
        for (float[] arc : sector.hyperspaceTerrain.getPlugin().clearedArcs) {
            print("hyperspace nebula cleared around (%.0f, %.0f) out to %.0f, noise threshold %.2f", arc[0], arc[1],
                    arc[3], arc[6]);
        }
    }

    /**
     * Each scene starts from a fresh engine set as the global one. Anything that reads
     * Global.getCombatEngine(), count() included, then sees the engine the effects are handed, and
     * every drawn count starts at zero.
     */
    static CombatEngineAPI battle() {
        CombatEngineAPI engine = new CombatEngineAPI();
        Global.setCombatEngine(engine);
        // Registers the id that starkiller motes are spawned under as a missile weapon, before any
        // mote exists. The starkiller scene casts the spawned mote to MissileAPI.Missile.
        engine.missileWeapons.add("motelauncher_hf");
        return engine;
    }

    /**
     * Ships sit on the x axis. The scenes put the firing ship at -300 and the target at 300, 600
     * apart.
     */
    static ShipAPI ship(float x) {
        ShipAPI ship = new ShipAPI();
        ship.location.set(x, 0f);
        return ship;
    }

    static WeaponAPI weapon(ShipAPI ship, String slot, WeaponSize size, WeaponType type) {
        WeaponAPI weapon = new WeaponAPI(ship, new WeaponSlotAPI(slot, size, type, 0f));
        // The weapon starts at its ship's point, so beams and shots leave from there.
        weapon.location.set(ship.location);
        return weapon;
    }

    static BeamAPI beam(WeaponAPI weapon, ShipAPI target) {
        BeamAPI beam = new BeamAPI(weapon);
        beam.from.set(weapon.location);
        beam.to.set(target.location);
        beam.damageTarget = target;
        return beam;
    }

    /**
     * Counts the records of one kind that the current global engine has drawn. Because battle()
     * swaps engines, this counts only the running scene.
     */
    static int count(String kind) {
        return Global.getCombatEngine().drawn(kind).size();
    }

    // The weapon data's effects, called as the game calls them: a beam or every-frame effect each frame, an on-hit
    // effect when its shot hits.
    static void combat() {
        print("== Combat, at 60 frames a second");
        // Runs the lightning beam twice, first without and then with BoxUtil listed as enabled.
        // The printed counts then show what BoxUtil adds: per CombatEffectsTest, a BoxUtil fork
        // beside each vanilla fork.
        for (boolean boxUtil : new boolean[]{false, true}) {
            CombatEngineAPI engine = battle();
            if (boxUtil) Global.getSettings().getModManager().enabled.add("BoxUtil");
            ShipAPI ship = ship(-300f), target = ship(300f);
            WeaponAPI weapon = weapon(ship, "WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
            BeamAPI first = beam(weapon, target), second = beam(weapon, target);
            // One effect instance serves both beams. CombatEffectsTest expects a later beam of the
            // same weapon to draw nothing, so the counts come from the first beam.
            MSR_lightningBeamEffect effect = new MSR_lightningBeamEffect();
            // 180 frames at FRAME make the 3 s the print names, and each frame advances both beams
            // in turn.
            for (int i = 0; i < 180; i++) {
                effect.advance(FRAME, engine, first);
                effect.advance(FRAME, engine, second);
            }
            int muzzle = 0, glare = 0;
            // Muzzle sparks are the particles placed at the first beam's start. Every other
            // particle is counted as an impact spark.
            for (Object[] particle : engine.drawn("particle")) if (particle[0].equals(first.from)) muzzle++;
            // Arcs carrying params are the glare arcs, each matched by one sound. Arcs with null
            // params are forks, whether vanilla or beside a BoxUtil fork.
            for (Object[] arc : engine.drawn("arc")) if (((EmpArcEntityAPI) arc[0]).params != null) glare++;
            print("MSR_lightningBeamEffect, two beams at full brightness for 3 s, BoxUtil %s: %d muzzle sparks, %d glare"
                    + " arcs with %d sounds, %d smoke puffs, %d impact sparks, %d fork arcs (%d through BoxUtil), %d lens"
                    + " flares, %d flash sprites", boxUtil ? "on" : "off", muzzle, glare, count("sound"), count("smoke"),
                    count("particle") - muzzle, count("arc") - glare, count("boxutil"), count("flare"), count("sprite"));
        }
        // The mod list lives in the global settings, not in the engine, so BoxUtil would stay
        // enabled for every later scene unless it is cleared here.
        Global.getSettings().getModManager().enabled.clear();

        CombatEngineAPI engine = battle();
        ShipAPI ship = ship(-300f), target = ship(300f);
        WeaponAPI weapon = weapon(ship, "WS0001", WeaponSize.LARGE, WeaponType.ENERGY);
        MSR_lightningChargeFX charge = new MSR_lightningChargeFX();
        Map<Float, Integer> particles = new HashMap<>();
        // 121 frames raise chargeLevel from 0 to 1 in steps of 1/120. CombatEffectsTest expects
        // nothing at exactly 0 or 1, so only the 119 frames between them draw.
        for (int i = 0; i <= 120; i++) {
            weapon.chargeLevel = i / 120f;
            charge.advance(FRAME, engine, weapon);
        }
        // Groups particles by their fifth field, boxed as Float. The print takes 0.18 as
        // gathering, 0.16 as glows and 0.10 as late pulses, and a value never drawn prints as
        // null.
        for (Object[] particle : engine.drawn("particle")) particles.merge((Float) particle[4], 1, Integer::sum);
        print("MSR_lightningChargeFX, charging from 0 to 1 in 2 s: %d gathering particles, %d glows, %d arcs, %d late"
                + " pulses", particles.get(0.18f), particles.get(0.16f), count("arc"), particles.get(0.10f));

        engine = battle();
        BeamAPI first = beam(weapon, target), second = beam(weapon, target);
        MSR_spathaEffect spatha = new MSR_spathaEffect();
        for (int i = 0; i < 120; i++) {
            // The second beam's end starts 120 above the first's and closes by 2 a frame: 40 at
            // frame 40, 10 at frame 55 and 0 from frame 60 on. Per CombatEffectsTest, beams 40
            // apart give no blast and beams 10 apart give one.
            second.to.y = Math.max(0f, 120f - 2f * i);
            spatha.advance(FRAME, engine, first);
            spatha.advance(FRAME, engine, second);
        }
        // An explosion record holds the spec at 0, the source ship at 1 and the place at 2.
        // CombatEffectsTest pins these to 250 fragmentation damage, radius 120, the firing ship
        // and the first beam's end.
        Object[] blast = engine.drawn("explosion").get(0);
        DamagingExplosionSpec spec = (DamagingExplosionSpec) blast[0];
        print("MSR_spathaEffect, a second beam closing on the first: %d explosion, %s %.0f damage, radius %.0f, at %s,"
                + " by the firing ship: %s", count("explosion"), spec.damageType, spec.maxDamage, spec.radius, blast[2],
                blast[1] == ship);

        engine = battle();
        // Spawned under the starkiller id, it is the first spawned record of this fresh engine.
        DamagingProjectileAPI shot = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, "starkiller",
                weapon.location, 0f, ship.velocity);
        // Marks the shot as having damaged the live target, which is the case the every-frame
        // effect acts on.
        shot.damageTarget = target;
        shot.didDamage = true;
        new MSR_starkillerEveryFrameWeaponEffect().advance(FRAME, engine, weapon);
        // Record 0 is the starkiller shot itself, so record 1 is the mote that replaced it.
        MissileAPI.Missile mote = (MissileAPI.Missile) engine.drawn("spawned").get(1)[0];
        // CombatEffectsTest reads this data through either effect class and finds the same lock.
        SharedMoteAIData motes = MSR_starkillerEveryFrameWeaponEffect.getSharedData(ship);
        print("MSR_starkillerEveryFrameWeaponEffect, a shot that did damage to the live target: shot removed %s, %s"
                + " spawned at %s with %s, motes locked onto the target %s", !engine.getProjectiles().contains(shot),
                mote.weaponId, mote.location, mote.missileAI.getClass().getSimpleName(), motes.attractorLock == target);
        // Gives the mote a hit of its own, handled by a new effect instance. The print expects 0
        // more motes and the mote kept, as CombatEffectsTest does.
        mote.damageTarget = target;
        mote.didDamage = true;
        new MSR_starkillerEveryFrameWeaponEffect().advance(FRAME, engine, weapon);
        print("  then the mote's own hit on the target: %d more motes spawned, mote kept %s", count("spawned") - 2,
                engine.getProjectiles().contains(mote));

        engine = battle();
        // Adds small, medium and large universal slots beside the large energy one. Per
        // CombatEffectsTest only the medium and large slots launch motes, so 2 are expected.
        weapon(ship, "WS0002", WeaponSize.MEDIUM, WeaponType.UNIVERSAL);
        weapon(ship, "WS0003", WeaponSize.LARGE, WeaponType.UNIVERSAL);
        weapon(ship, "WS0004", WeaponSize.SMALL, WeaponType.UNIVERSAL);
        shot = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, "starkiller", weapon.location, 0f,
                ship.velocity);
        // The on-hit effect is called directly, as on impact, without didDamage being set.
        // count("spawned") - 1 leaves out the shot itself.
        new MSR_starkillerOnHitEffect().onHit(shot, target, target.location, false, new ApplyDamageResultAPI(), engine);
        motes = MSR_starkillerOnHitEffect.getSharedData(ship);
        print("MSR_starkillerOnHitEffect, a hit on the live target from a ship with a large energy and small, medium"
                + " and large universal slots: %d motes launched, locked onto the target %s", count("spawned") - 1,
                motes.attractorLock == target);
    }

    // A ship with a tpc weapon (MSR_tpcOnFireEffect as its on-fire effect) and a target. A shot's hit runs the on-hit
    // effect of the weapon id it was spawned as, as that shot's weapon data would name it.
    static class TpcScene {
        /**
         * Initialised first, so the global engine belongs to this scene before any shot is spawned
         * or counted.
         */
        final CombatEngineAPI engine = battle();
        /**
         * Only ids 3, 4 and 5 have on-hit effects, so hit() needs a shot of one of those ids. A
         * tpc_1 or tpc_2 shot would find no entry.
         */
        final Map<String, OnHitEffectPlugin> onHit = new HashMap<>();
        final ShipAPI ship = ship(-300f), target = ship(300f);
        final WeaponAPI weapon = weapon(ship, "WS0001", WeaponSize.MEDIUM, WeaponType.ENERGY);
        /**
         * One system instance is kept, so its once-per-use flag lasts across the apply calls of a
         * use.
         */
        final MSR_tpcChoose system = new MSR_tpcChoose();
        final MSR_tpcOnFireEffect onFire = new MSR_tpcOnFireEffect();
        int uses;

        TpcScene() {
            onHit.put("M_misaier_tpc_3", new MSR_tpcOnHitEffect_3());
            onHit.put("M_misaier_tpc_4", new MSR_tpcOnHitEffect_4());
            onHit.put("M_misaier_tpc_5", new MSR_tpcOnHitEffect_5());
            // Every tpc id deals 250 base damage, the figure that the support bonus and the heal
            // are measured against.
            for (int i = 1; i <= 5; i++) engine.weaponDamage.put("M_misaier_tpc_" + i, 250f);
            // Starts below full hull so the heal shows. 900 + 250 passes the 1000 maximum that
            // TpcShotsTest finds on a new ShipAPI, so the heal ends at 1000.
            ship.hitpoints = 900f;
        }

        // One use of the ship system: apply every frame while it is on, then unapply.
        void use() {
            // Four apply calls stand for the frames of one use. MSR_tpcChoose chooses on the first
            // call and ignores the rest until unapply clears its flag; without unapply the next
            // use would choose nothing.
            for (State state : new State[]{State.IN, State.ACTIVE, State.ACTIVE, State.OUT}) {
                system.apply(ship.getMutableStats(), "misaier_tpc", state, 1f);
            }
            system.unapply(ship.getMutableStats(), "misaier_tpc");
            // The choice lives in the ship's custom data under the slot id plus
            // "misaier_tpc_chosen". Index 0 is the shot now chosen, index 1 the one before it.
            List<MSR_tpcChoose.MSR_tpcData> chosen =
                    (List<MSR_tpcChoose.MSR_tpcData>) ship.getCustomData().get("WS0001misaier_tpc_chosen");
            // Support mode is on exactly when the shot before is tpc_5, that is when tpc_1 is
            // chosen: uses 1 and 6 print true.
            print("use %d of the system: chose %s, support mode %s", ++uses, chosen.get(0).id,
                    chosen.get(1).id.equals("M_misaier_tpc_5"));
        }

        // The weapon fires its own shot and the on-fire effect replaces it; returns the first shot spawned in its place.
        DamagingProjectileAPI fire() {
            // The count of spawned records so far. The weapon's own shot takes index before, so
            // its replacements start at before + 1.
            int before = count("spawned");
            DamagingProjectileAPI own = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, "misaier_tpc",
                    weapon.location, 0f, ship.velocity);
            // Needs a choice made by use(). With none, nothing replaces the own shot, as
            // TpcShotsTest shows, and the get below would find no record.
            onFire.onFire(own, weapon, engine);
            StringBuilder text = new StringBuilder();
            for (Object[] spawned : engine.drawn("spawned").subList(before + 1, count("spawned"))) {
                DamagingProjectileAPI shot = (DamagingProjectileAPI) spawned[0];
                // Prints once per spawned shot. With the own shot at facing 0, tpc_2 gives -15, 0
                // and 15.
                text.append(String.format("%s at facing %.0f with %.0f damage; ", shot.weaponId, shot.facing,
                        shot.getDamageAmount()));
            }
            print("  fired: %sown shot removed %s", text, !engine.getProjectiles().contains(own));
            return (DamagingProjectileAPI) engine.drawn("spawned").get(before + 1)[0];
        }

        void hit(DamagingProjectileAPI shot) {
            // Not a shield hit, at the target's location, with a fresh damage result. The effect
            // is looked up by the shot's weapon id.
            onHit.get(shot.weaponId).onHit(shot, target, target.location, false, new ApplyDamageResultAPI(), engine);
        }

        // Frames in which the host advances the target's listeners; the slow is shown after the first and every 60th.
        void frames(int count) {
            MutableShipStatsAPI slowed = target.getMutableStats();
            for (int frame = 0; frame < count; frame++) {
                // The listener list is fetched every frame, so a slow that has ended is no longer
                // advanced or counted.
                for (AdvanceableListener listener : target.getListeners(AdvanceableListener.class)) {
                    listener.advance(FRAME);
                }
                // Prints at frames 0, 60 and 120, that is 0.02, 1.02 and 2.02 s in. Per
                // TpcShotsTest the slow holds after 111 frames and is gone after 121, so the 2.02
                // s line shows full values and no listener.
                if (frame % 60 != 0) continue;
                print("  %.2f s after the hit: target's max speed %.0f, acceleration %.0f, deceleration %.0f, max turn"
                        + " rate %.0f, turn acceleration %.0f; slow listeners %d", (frame + 1) * FRAME,
                        slowed.getMaxSpeed().getModifiedValue(), slowed.getAcceleration().getModifiedValue(),
                        slowed.getDeceleration().getModifiedValue(), slowed.getMaxTurnRate().getModifiedValue(),
                        slowed.getTurnAcceleration().getModifiedValue(),
                        target.getListeners(MSR_tpcOnHitEffect_4.MSR_tpcSlowDownScript.class).size());
            }
        }
    }

    /**
     * Six uses walk the round from tpc_1 to tpc_5 and back to tpc_1, with shots fired between
     * them. The choice persists between uses, so fire() repeats the current shot until the next
     * use.
     */
    static void tpcShots() {
        print("== The tpc shots, each of 250 damage");
        TpcScene scene = new TpcScene();
        // Use 1 chooses tpc_1 in support mode. With no bonus yet, its damage prints as 250.
        scene.use();
        scene.fire();
        // Use 2 chooses tpc_2, a spread of three.
        scene.use();
        scene.fire();

        // Use 3 chooses the heal shot, so the hull prints 900 -> 1000 of 1000.
        scene.use();
        float hull = scene.ship.hitpoints;
        scene.hit(scene.fire());
        print("  hit: the firing ship's hull %.0f -> %.0f of %.0f", hull, scene.ship.hitpoints, scene.ship.maxHitpoints);

        // The slow runs out after 2 s; then a second hit while slowed ends it at the next frame.
        scene.use();
        // Use 4 chooses the slow shot. The 150 frames print at 0.02, 1.02 and 2.02 s, the last
        // after the slow has run out.
        scene.hit(scene.fire());
        scene.frames(150);
        // tpc_4 is still chosen, so this hit starts a fresh slow, shown after one frame.
        scene.hit(scene.fire());
        scene.frames(1);
        // TpcShotsTest finds the stats back at full and no listener right after a hit on a slowed
        // target, so the next frame prints full values.
        scene.hit(scene.fire());
        scene.frames(1);

        // Use 5 chooses the bonus shot. Each hit adds 0.2 to the slot's flat bonus, printing 0.2,
        // 0.4 and 0.6.
        scene.use();
        for (int i = 0; i < 3; i++) {
            scene.hit(scene.fire());
            // computeEffective(0f) yields just the flat sum, since the base is 0.
            print("  hit: the slot's damage bonus is now %.1f",
                    scene.ship.getMutableStats().getDynamic().getMod("WS0001misaier_tpc_dam").computeEffective(0f));
        }
        // Use 6 wraps to tpc_1 in support mode: 250 × (1 + 0.6) = 400 damage.
        scene.use();
        scene.fire();
    }
}
