/*
 * Builds one star system for the misaier faction. It has a white star inside a nebula, three
 * orbiting custom entities (nav buoy, comm relay and sensor array), and three planets. Each planet
 * gets a fully surveyed faction market registered with the sector economy. An asteroid belt with a
 * matching dust ring follows, then hyperspace jump points. cleanup runs last, so the hyperspace
 * nebula is cleared around the finished system.
 */
package data.scripts.world.systems;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI.SurveyLevel;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.Entities;
import com.fs.starfarer.api.impl.campaign.ids.Industries;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;
import com.fs.starfarer.api.impl.campaign.procgen.NebulaEditor;
import com.fs.starfarer.api.impl.campaign.procgen.StarAge;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class TheSolarSystem {
    public void generate(SectorAPI sector) {
        // create the system
        StarSystemAPI system = sector.createStarSystem("Nesla");
        // Hyperspace coordinates of the system. cleanup clears the nebula around this point, so
        // moving it moves the cleared patch too.
        system.getLocation().set(500, 15000); //anywhere, really

        system.setBackgroundTextureFilename("graphics/backgrounds/background4.jpg");

        Misc.addNebulaFromPNG("data/campaign/terrain/Sol_nebula.png",
                0, 0, // center of nebula
                system, // location to add to
                "terrain", "nebula",
                4, 4, StarAge.AVERAGE); // number of cells in texture


        // star
        PlanetAPI star = system.initStar("misaier",
                "star_white", // id in planets.json
                600f,        // star radius
                400);        // corona size

        star.setCustomDescriptionId("Sun"); // because we want to write our own description for this star,
        // in data/strings/descriptions.csv

        // make some orbital satellites using CustomCampaignEntityPlugins

        // Sol Navigation
        SectorEntityToken SolBeacon = system.addCustomEntity("Sol_buoy",
                "导航浮标", // name - if null, defaultName from custom_entities.json will be used
                "nav_buoy", // type of object, defined in custom_entities.json
                "misaier"); // faction
        // Orbit arguments are focus, starting angle, orbit radius and period in days. The buoy
        // starts at 0 degrees, 1250 out, with a 100-day period.
        SolBeacon.setCircularOrbitPointingDown(star, 0f, 1250f, 100f);

        // Sol Relay
        SectorEntityToken SolRelay = system.addCustomEntity("Sol_relay",
                "Nesla 通讯中继站", // name - if null, defaultName from custom_entities.json will be used
                "comm_relay", // type of object, defined in custom_entities.json
                "misaier"); // faction
        // 240 minus 120 gives 120 degrees. The relay and the sensor array below start 120 degrees
        // apart, at 2000 and 1850 from the star.
        SolRelay.setCircularOrbitPointingDown(star, 240f - 120f, 2000f, 80f);

        // Sol Sensor Array
        SectorEntityToken SolSensor = system.addCustomEntity("Sol_array",
                "Nesla 传感器阵列", // name - if null, defaultName from custom_entities.json will be used
                Entities.SENSOR_ARRAY, // type of object, defined in custom_entities.json
                "misaier"); // faction
        SolSensor.setCircularOrbitPointingDown(star, 240f, 1850f, 60f);

        // The radius works out to 200 times 0.64, which is 128.
        PlanetAPI genoh = system.addPlanet("Genoh", // ID
                star, // what the planet orbits around, or "center"
                "Genoh", // display name
                "terran", // planet type id, in planetTypes.json
                45, // starting angle on orbit
                200 * 0.64f, // planetradius
                3500, // orbital radius
                365); // period
        genoh.setCustomDescriptionId("Genoh");

        // Market size 7 matches the POPULATION_7 condition added below. Ehana and Ahma likewise
        // pair size 6 and size 5 with their population conditions.
        MarketAPI genohMarket = Global.getFactory().createMarket("genoh_market", genoh.getName(), 7);
        genohMarket.setFactionId("misaier");
        genohMarket.setSurveyLevel(SurveyLevel.FULL);
        genohMarket.setPrimaryEntity(genoh);
        genohMarket.addCondition(Conditions.POPULATION_7);
        genohMarket.addCondition(Conditions.HABITABLE);
        genohMarket.addCondition(Conditions.MILD_CLIMATE);
        genohMarket.addCondition(Conditions.ORE_RICH);
        genohMarket.addCondition(Conditions.RARE_ORE_ABUNDANT);
        genohMarket.addCondition(Conditions.ORGANICS_ABUNDANT);
        genohMarket.addCondition(Conditions.FARMLAND_BOUNTIFUL);
        genohMarket.addCondition(Conditions.RUINS_VAST);

        genohMarket.addIndustry(Industries.POPULATION);    //Always add this
        genohMarket.addIndustry(Industries.MEGAPORT);
        genohMarket.addIndustry(Industries.STARFORTRESS_HIGH);
        genohMarket.addIndustry(Industries.FARMING);
        genohMarket.addIndustry(Industries.HIGHCOMMAND);
        genohMarket.addIndustry(Industries.ORBITALWORKS);
        genohMarket.addIndustry(Industries.WAYSTATION);

        genohMarket.addSubmarket(Submarkets.SUBMARKET_OPEN);
        genohMarket.addSubmarket(Submarkets.SUBMARKET_BLACK);
        genohMarket.addSubmarket(Submarkets.SUBMARKET_STORAGE);
        // getFaction relies on setFactionId having run above. The tariff is then a flat modifier
        // equal to that faction's tariff fraction.
        genohMarket.getTariff().modifyFlat("default_tariff", genohMarket.getFaction().getTariffFraction());

        // The planet and market are linked both ways before the market is added to the economy.
        genoh.setMarket(genohMarket);
        genoh.setFaction("misaier");
        Global.getSector().getEconomy().addMarket(genohMarket, true);
        // Looked up by its literal id, which must stay the same industry id as the one added
        // above. The nanoforge is set only after the market joins the economy.
        genohMarket.getIndustry("orbitalworks").setSpecialItem(new SpecialItemData("corrupted_nanoforge", null));

        // 90 asteroids in a band 360 wide at radius 6100. Each orbit takes between 1260 and 2100
        // days.
        system.addAsteroidBelt(
                star,
                90, // 小行星的数量
                6100, // 轨道半径
                360, // 带宽度
                1260, // 最短公转天数
                2100, // 最长公转天数
                "asteroid_belt", // 你定义的JSON小行星带类型的ID
                "太Nesla 小行星带"); // 最终显示在地图上的名字

        // The dust band is 420 wide at the belt's 6100 radius. Its 1680-day period equals Ehana's.
        system.addRingBand(star, "misc", "rings_dust0", 256f, 0, Color.white, 420f, 6100f, 1680f, null, null);


        // Ehana
        PlanetAPI Ehana = system.addPlanet("Ehana", star, "Ehana", "lava", 60, 125 * 0.64f, 5975, 1680);
        Ehana.setCustomDescriptionId("Ehana");

        MarketAPI ehanaMarket = Global.getFactory().createMarket("ehana_market", Ehana.getName(), 6);
        ehanaMarket.setFactionId("misaier");
        ehanaMarket.setSurveyLevel(SurveyLevel.FULL);
        ehanaMarket.setPrimaryEntity(Ehana);
        ehanaMarket.addCondition(Conditions.POPULATION_6);
        ehanaMarket.addCondition(Conditions.NO_ATMOSPHERE);
        ehanaMarket.addCondition(Conditions.IRRADIATED);
        ehanaMarket.addCondition(Conditions.METEOR_IMPACTS);
        ehanaMarket.addCondition(Conditions.VERY_HOT);
        ehanaMarket.addCondition(Conditions.LOW_GRAVITY);
        ehanaMarket.addCondition(Conditions.ORE_SPARSE);

        ehanaMarket.addIndustry(Industries.POPULATION);    //Always add this
        ehanaMarket.addIndustry(Industries.SPACEPORT);
        ehanaMarket.addIndustry(Industries.WAYSTATION);
        ehanaMarket.addIndustry(Industries.MINING);
        ehanaMarket.addIndustry(Industries.STARFORTRESS_HIGH);
        ehanaMarket.addIndustry(Industries.ORBITALWORKS);
        ehanaMarket.addIndustry(Industries.HEAVYBATTERIES);
        ehanaMarket.addIndustry(Industries.HIGHCOMMAND);


        ehanaMarket.addSubmarket(Submarkets.SUBMARKET_OPEN);
        ehanaMarket.addSubmarket(Submarkets.SUBMARKET_BLACK);
        ehanaMarket.addSubmarket(Submarkets.SUBMARKET_STORAGE);
        ehanaMarket.addSubmarket(Submarkets.GENERIC_MILITARY);
        ehanaMarket.getTariff().modifyFlat("default_tariff", ehanaMarket.getFaction().getTariffFraction());

        Ehana.setMarket(ehanaMarket);
        Ehana.setFaction("misaier");
        Global.getSector().getEconomy().addMarket(ehanaMarket, true);
        // Same nanoforge setup as Genoh, again after the economy registration and by the literal
        // industry id.
        ehanaMarket.getIndustry("orbitalworks").setSpecialItem(new SpecialItemData("corrupted_nanoforge", null));

        // Ahma
        PlanetAPI Ahma = system.addPlanet("Ahmaa", star, "Ahma", "gas_giant", 100, 300,
                9200, 2980);
        Ahma.setCustomDescriptionId("Ahma");

        MarketAPI ahmaMarket = Global.getFactory().createMarket("ahma_market", Ahma.getName(), 5);
        ahmaMarket.setFactionId("misaier");
        ahmaMarket.setSurveyLevel(SurveyLevel.FULL);
        ahmaMarket.setPrimaryEntity(Ahma);
        ahmaMarket.addCondition(Conditions.POPULATION_5);
        ahmaMarket.addCondition(Conditions.IRRADIATED);
        ahmaMarket.addCondition(Conditions.VOLATILES_PLENTIFUL);
        ahmaMarket.addCondition(Conditions.METEOR_IMPACTS);
        ahmaMarket.addCondition(Conditions.VERY_COLD);
        ahmaMarket.addCondition(Conditions.HIGH_GRAVITY);
        ahmaMarket.addCondition(Conditions.ORE_SPARSE);

        // Ahma gets only four industries, with no station, command or orbital works, so no special
        // item is installed here.
        ahmaMarket.addIndustry(Industries.POPULATION);    //Always add this
        ahmaMarket.addIndustry(Industries.SPACEPORT);
        ahmaMarket.addIndustry(Industries.WAYSTATION);
        ahmaMarket.addIndustry(Industries.MINING);


        ahmaMarket.addSubmarket(Submarkets.SUBMARKET_OPEN);
        ahmaMarket.addSubmarket(Submarkets.SUBMARKET_BLACK);
        ahmaMarket.addSubmarket(Submarkets.SUBMARKET_STORAGE);
        ahmaMarket.getTariff().modifyFlat("default_tariff", ahmaMarket.getFaction().getTariffFraction());

        Ahma.setMarket(ahmaMarket);
        Ahma.setFaction("misaier");
        Global.getSector().getEconomy().addMarket(ahmaMarket, true);

        //Lastly, auto-generate the jump points for the star and its planets
        system.autogenerateHyperspaceJumpPoints(true, true);

        // Must follow jump point generation so the cleared area is sized from the completed
        // system.
        cleanup(system);

    }

    private void cleanup(StarSystemAPI system) {
        // The cast assumes the hyperspace terrain uses HyperspaceTerrainPlugin, since NebulaEditor
        // needs that type.
        HyperspaceTerrainPlugin plugin = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
        NebulaEditor editor = new NebulaEditor(plugin);
        // Two hyperspace tiles. If tiles were 200 wide this would be 400.
        float radius = plugin.getTileSize() * 2f;

        float range = system.getMaxRadiusInHyperspace();

        // clear hyperspace nebula around the system
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, range + radius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, range + radius, 0, 360f, 0.25f);
    }
}
