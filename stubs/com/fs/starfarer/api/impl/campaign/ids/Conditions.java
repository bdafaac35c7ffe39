// Stand-in for the game's API (stubs/, not part of the mod): the condition ids the mod names.
package com.fs.starfarer.api.impl.campaign.ids;

public class Conditions {
    public static final String POPULATION_5 = "population_5";
    public static final String POPULATION_6 = "population_6";
    public static final String POPULATION_7 = "population_7";
    public static final String HABITABLE = "habitable";
    public static final String MILD_CLIMATE = "mild_climate";
    public static final String ORE_RICH = "ore_rich";
    public static final String ORE_SPARSE = "ore_sparse";
    public static final String RARE_ORE_ABUNDANT = "rare_ore_abundant";
    public static final String ORGANICS_ABUNDANT = "organics_abundant";
    public static final String FARMLAND_BOUNTIFUL = "farmland_bountiful";
    public static final String RUINS_VAST = "ruins_vast";
    public static final String NO_ATMOSPHERE = "no_atmosphere";
    public static final String IRRADIATED = "irradiated";
    public static final String METEOR_IMPACTS = "meteor_impacts";
    public static final String VERY_HOT = "very_hot";
    public static final String VERY_COLD = "very_cold";
    public static final String LOW_GRAVITY = "low_gravity";
    public static final String HIGH_GRAVITY = "high_gravity";
    public static final String VOLATILES_PLENTIFUL = "volatiles_plentiful";
}
