// Stand-in for the game's API (stubs/, not part of the mod): the industry ids the mod names.
package com.fs.starfarer.api.impl.campaign.ids;

public class Industries {
    public static final String POPULATION = "population";
    public static final String MEGAPORT = "megaport";
    public static final String SPACEPORT = "spaceport";
    public static final String STARFORTRESS_HIGH = "starfortress_high";
    public static final String FARMING = "farming";
    public static final String MINING = "mining";
    public static final String HIGHCOMMAND = "highcommand";
    public static final String ORBITALWORKS = "orbitalworks";
    public static final String WAYSTATION = "waystation";
    public static final String HEAVYBATTERIES = "heavybatteries";
}
