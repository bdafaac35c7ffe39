/*
 * Sector generator that builds the custom star system only when the boolean setting
 * boggledUCSESolStart is true. Otherwise it adds nothing.
 */
package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorGeneratorPlugin;

import data.scripts.world.systems.TheSolarSystem;

public class MISAIER_WorldGen implements SectorGeneratorPlugin {
    @Override
    public void generate(SectorAPI sector) {
        //Create the star system if enabled in settings
        boolean theSolarSystem = Global.getSettings().getBoolean("boggledUCSESolStart");
        Global.getSettings().getBoolean("boggledUCSEYggStart");
        if (theSolarSystem) {
            new TheSolarSystem().generate(sector);
        }
    }
}
