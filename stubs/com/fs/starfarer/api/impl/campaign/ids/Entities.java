// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.impl.campaign.ids;

public class Entities {
    public static final String SENSOR_ARRAY = "sensor_array";
}
