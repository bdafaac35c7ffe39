// Stand-in for the game's API (stubs/, not part of the mod): keeps what is added to a system; no orbits are simulated.
package com.fs.starfarer.api.campaign;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class StarSystemAPI {
    public final String name;
    public final Vector2f location = new Vector2f();
    public String backgroundTextureFilename, nebula;
    public PlanetAPI star;
    /** Custom entities, planets and jump points, in the order they were made. */
    public final List<SectorEntityToken> entities = new ArrayList<>();
    /** Asteroid belts and ring bands, described. */
    public final List<String> terrain = new ArrayList<>();

    public StarSystemAPI(String name) { this.name = name; }

    public Vector2f getLocation() { return location; }
    public void setBackgroundTextureFilename(String filename) { backgroundTextureFilename = filename; }

    /**
     * coronaSize is ignored here, unlike the game, which uses it to size the star's corona. The
     * star is also kept apart from entities.
     */
    public PlanetAPI initStar(String id, String type, float radius, float coronaSize) {
        star = new PlanetAPI(id, name, type, radius);
        return star;
    }

    public SectorEntityToken addCustomEntity(String id, String name, String type, String factionId) {
        SectorEntityToken entity = new SectorEntityToken(id, name, type, factionId);
        entities.add(entity);
        return entity;
    }

    public PlanetAPI addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius,
                               float orbitRadius, float orbitDays) {
        PlanetAPI planet = new PlanetAPI(id, name, type, radius);
        planet.setCircularOrbitPointingDown(focus, angle, orbitRadius, orbitDays);
        entities.add(planet);
        return planet;
    }

    /**
     * Only records a line of text, unlike the game, which adds belt terrain and asteroids to the
     * system.
     */
    public void addAsteroidBelt(SectorEntityToken focus, int count, float orbitRadius, float width, float minOrbitDays,
                                float maxOrbitDays, String terrainId, String name) {
        terrain.add(String.format("%s %s around %s: %d asteroids at %.0f, width %.0f, %.0f-%.0f days",
                terrainId, name, focus.name, count, orbitRadius, width, minOrbitDays, maxOrbitDays));
    }

    /**
     * Likewise only described: bandWidthInTexture and color are ignored, and no ring terrain is
     * added as it is in the game.
     */
    public void addRingBand(SectorEntityToken focus, String category, String key, float bandWidthInTexture, int bandIndex,
                            Color color, float bandWidthInEngine, float middleRadius, float orbitDays, String terrainId,
                            String name) {
        terrain.add(String.format("ring band %s/%s #%d around %s: at %.0f, width %.0f, %.0f days",
                category, key, bandIndex, focus.name, middleRadius, bandWidthInEngine, orbitDays));
    }

    // One jump point beside each gas giant and one at the fringe, beyond the outermost orbit.
    public void autogenerateHyperspaceJumpPoints(boolean generateEntrancesAtGasGiants, boolean generateFringeJumpPoint) {
        List<SectorEntityToken> points = new ArrayList<>();
        for (SectorEntityToken entity : entities) {
            if (generateEntrancesAtGasGiants && entity.type.startsWith("gas_giant")) {
                SectorEntityToken point = new SectorEntityToken(entity.id + "_jump", entity.name + " Jump-point", "jump_point", null);
                point.setCircularOrbitPointingDown(entity, 0f, ((PlanetAPI) entity).radius + 200f, entity.orbitDays);
                points.add(point);
            }
        }
        if (generateFringeJumpPoint) {
            SectorEntityToken point = new SectorEntityToken(star.id + "_fringe_jump", name + " Fringe Jump-point", "jump_point", null);
            point.setCircularOrbitPointingDown(star, 0f, getMaxRadiusInHyperspace() + 1000f, 365f);
            points.add(point);
        }
        entities.addAll(points);
    }

    /** The outermost orbit around the star; the stand-in keeps one scale for the system and hyperspace. */
    public float getMaxRadiusInHyperspace() {
        float max = 0f;
        for (SectorEntityToken entity : entities) {
            if (entity.orbitFocus == star) max = Math.max(max, entity.orbitRadius);
        }
        return max;
    }
}
