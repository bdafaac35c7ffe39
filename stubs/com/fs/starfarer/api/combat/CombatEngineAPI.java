// Stand-in for the game's API (stubs/, not part of the mod): keeps the battle's projectiles and custom data, and records
// what the engine would draw or play, by kind ("particle", "smoke", "arc", "explosion", "spawned", "removed", "sound",
// "sprite", "flare", "boxutil"), in order. No rendering, no physics.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lwjgl.util.vector.Vector2f;

public class CombatEngineAPI {
    public boolean paused;
    public ViewportAPI viewport = new ViewportAPI(0f, 0f, 1920f, 1080f);
    /** Base damage by weapon id: the weapon data that the stand-in does not load. */
    public final Map<String, Float> weaponDamage = new HashMap<>();
    /** Weapon ids whose shots are missiles, from the same weapon data. */
    public final Set<String> missileWeapons = new HashSet<>();
    private final Map<String, Object> customData = new HashMap<>();
    private final List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    private final Map<String, List<Object[]>> drawn = new LinkedHashMap<>();

    public boolean isPaused() { return paused; }
    public Map<String, Object> getCustomData() { return customData; }
    /** A new list, so an effect may spawn and remove projectiles while it goes through them. */
    public List<DamagingProjectileAPI> getProjectiles() { return new ArrayList<>(projectiles); }
    public ViewportAPI getViewport() { return viewport; }

    public List<Object[]> drawn(String kind) { return drawn.computeIfAbsent(kind, key -> new ArrayList<>()); }

    public void spawnDamagingExplosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f loc) {
        drawn("explosion").add(new Object[]{spec, source, new Vector2f(loc)});
    }

    public CombatEntityAPI spawnProjectile(ShipAPI ship, WeaponAPI weapon, String weaponId, Vector2f point, float angle,
                                           Vector2f velocity) {
        float damage = weaponDamage.getOrDefault(weaponId, 0f);
        DamagingProjectileAPI projectile = missileWeapons.contains(weaponId)
                ? new MissileAPI.Missile(ship, weapon, weaponId, damage)
                : new DamagingProjectileAPI(ship, weapon, weaponId, damage);
        projectile.location.set(point);
        projectile.velocity.set(velocity);
        projectile.facing = angle;
        projectiles.add(projectile);
        drawn("spawned").add(new Object[]{projectile});
        return projectile;
    }

    public void removeEntity(CombatEntityAPI entity) {
        projectiles.remove(entity);
        drawn("removed").add(new Object[]{entity});
    }

    public void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) {
        drawn("particle").add(new Object[]{new Vector2f(loc), vel, size, brightness, duration, color});
    }

    public void addNebulaSmokeParticle(Vector2f loc, Vector2f vel, float size, float endSizeMult, float brightness,
                                       float angle, float duration, Color color) {
        drawn("smoke").add(new Object[]{new Vector2f(loc), vel, size, endSizeMult, brightness, angle, duration, color});
    }

    public EmpArcEntityAPI spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to,
                                             CombatEntityAPI toAnchor, float thickness, Color fringe, Color core) {
        return spawnEmpArcVisual(from, fromAnchor, to, toAnchor, thickness, fringe, core, null);
    }

    public EmpArcEntityAPI spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to,
                                             CombatEntityAPI toAnchor, float thickness, Color fringe, Color core,
                                             EmpArcEntityAPI.EmpArcParams params) {
        EmpArcEntityAPI arc = new EmpArcEntityAPI(from, fromAnchor, to, toAnchor, thickness, fringe, core, params);
        drawn("arc").add(new Object[]{arc});
        return arc;
    }
}
