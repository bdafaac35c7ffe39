// The example (not part of the mod): does the game's part and no more. It starts the mod as the game does, through the
// mod plugin that mod_info.json names, and drives each job in the stand-in of stubs/, printing what came of it.
import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

public class Example {
    public static void main(String[] args) throws Exception {
        newGame();
    }

    static void print(String format, Object... args) {
        System.out.println(String.format(format, args));
    }

    // A new game: the game creates the mod plugin by name and calls onNewGame() with a fresh sector.
    static void newGame() throws Exception {
        String pluginClass = Global.getSettings().loadJSON("mod_info.json").getString("modPlugin");
        BaseModPlugin plugin = (BaseModPlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
        Global.setSector(new SectorAPI());
        plugin.onNewGame();

        SectorAPI sector = Global.getSector();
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
                if (market == null) continue;
                StringBuilder industries = new StringBuilder();
                for (Industry industry : market.industries.values()) {
                    industries.append(industry.id);
                    if (industry.specialItem != null) industries.append(" [").append(industry.specialItem.id).append(']');
                    industries.append(", ");
                }
                print("  market %s: size %d, faction %s, survey %s, tariff %.2f", market.id, market.size,
                        market.factionId, market.surveyLevel, market.getTariff().getModifiedValue());
                print("  conditions: %s", String.join(", ", market.conditions));
                print("  industries: %s", industries.substring(0, industries.length() - 2));
                print("  submarkets: %s", String.join(", ", market.submarkets));
            }
            for (String terrain : system.terrain) print(terrain);
            print("max radius in hyperspace %.0f", system.getMaxRadiusInHyperspace());
        }
        print("markets in the economy: %d", sector.getEconomy().markets.size());
        for (float[] arc : sector.hyperspaceTerrain.getPlugin().clearedArcs) {
            print("hyperspace nebula cleared around (%.0f, %.0f) out to %.0f, noise threshold %.2f", arc[0], arc[1],
                    arc[3], arc[6]);
        }
    }
}
