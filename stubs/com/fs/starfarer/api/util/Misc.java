// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignTerrainAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.campaign.procgen.StarAge;

import java.util.Random;

import org.lwjgl.util.vector.Vector2f;

public class Misc {
    public static Random random = new Random();

    public static float getDistance(Vector2f from, Vector2f to) {
        return (float) Math.hypot(to.x - from.x, to.y - from.y);
    }

    public static CampaignTerrainAPI getHyperspaceTerrain() { return Global.getSector().hyperspaceTerrain; }

    // The image is loaded, and must exist; the system keeps its name as its nebula.
    public static void addNebulaFromPNG(String image, float centerX, float centerY, StarSystemAPI location, String category,
                                        String key, int cellsWide, int cellsHigh, StarAge age) {
        new SpriteAPI(image);
        location.nebula = image;
    }
}
