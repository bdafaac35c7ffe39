// Stand-in for the game's API (stubs/, not part of the mod): a planet or star; type is its planet type id.
package com.fs.starfarer.api.campaign;

public class PlanetAPI extends SectorEntityToken {
    public final float radius;

    public PlanetAPI(String id, String name, String type, float radius) {
        super(id, name, type, null);
        this.radius = radius;
    }
}
