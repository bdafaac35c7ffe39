/*
 * Runs the mod's new-game start inside the test and checks the sector it builds. newGame reads the
 * plugin class name from mod_info.json, installs a fresh sector through Global.setSector, creates
 * the plugin by reflection and calls onNewGame, then returns whatever sector Global holds
 * afterwards. Each test therefore starts from an empty sector. The settings object is different:
 * Global keeps one for the whole run, so a test that edits a setting puts it back in finally to
 * keep the other test's outcome independent of run order.
 */
package data.scripts.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class MISAIER_WorldGenTest {
    // As the game does: the plugin that mod_info.json names gets onNewGame() with a fresh sector.
    private static SectorAPI newGame() throws Exception {
        String pluginClass = Global.getSettings().loadJSON("mod_info.json").getString("modPlugin");
        Global.setSector(new SectorAPI());
        ((BaseModPlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance()).onNewGame();
        return Global.getSector();
    }

    @Test
    public void newGameMakesNeslaWithItsThreeMarkets() throws Exception {
        SectorAPI sector = newGame();
        assertEquals(1, sector.starSystems.size());
        StarSystemAPI nesla = sector.starSystems.get(0);
        assertEquals("Nesla", nesla.name);

        List<MarketAPI> markets = sector.getEconomy().markets;
        assertEquals(3, markets.size());
        String[] ids = {"genoh_market", "ehana_market", "ahma_market"};
        int[] sizes = {7, 6, 5};
        // Markets are matched by index, which relies on EconomyAPI keeping them in the order they
        // were added. The expected population condition is built from the size, so size 7 expects
        // population_7.
        for (int i = 0; i < 3; i++) {
            MarketAPI market = markets.get(i);
            assertEquals(ids[i], market.id);
            assertEquals(sizes[i], market.size);
            assertTrue(market.conditions.contains("population_" + sizes[i]));
            // Checks the link both ways: the market's primary entity must hold this very market
            // object.
            assertSame(market, market.primaryEntity.market);
            assertEquals("misaier", market.primaryEntity.factionId);
            assertEquals(0.3f, market.getTariff().getModifiedValue(), 1e-6f);
        }
        assertEquals("corrupted_nanoforge", markets.get(0).getIndustry("orbitalworks").specialItem.id);
        assertEquals("corrupted_nanoforge", markets.get(1).getIndustry("orbitalworks").specialItem.id);
        // The third market has no orbital works, so getIndustry returns null for an id that was
        // never added.
        assertNull(markets.get(2).getIndustry("orbitalworks"));

        int jumpPoints = 0;
        for (SectorEntityToken entity : nesla.entities) {
            if (entity.type.equals("jump_point")) jumpPoints++;
        }
        assertEquals(2, jumpPoints);

        // Two clears around the system, out to its hyperspace radius plus one and two tiles of 200.
        List<float[]> arcs = sector.hyperspaceTerrain.getPlugin().clearedArcs;
        assertEquals(2, arcs.size());
        assertEquals(500f, arcs.get(0)[0], 0f);
        assertEquals(15000f, arcs.get(0)[1], 0f);
        assertEquals(nesla.getMaxRadiusInHyperspace() + 200f, arcs.get(0)[3], 0f);
        assertEquals(nesla.getMaxRadiusInHyperspace() + 400f, arcs.get(1)[3], 0f);
        assertEquals(0.25f, arcs.get(1)[6], 0f);
    }

    @Test
    public void noSystemWhenTheSolStartIsOff() throws Exception {
        JSONObject settings = Global.getSettings().settings;
        // Turning this off must leave the sector with no systems or markets. The value true is put
        // back even when an assertion throws, since later tests read the same settings object.
        settings.put("boggledUCSESolStart", false);
        try {
            SectorAPI sector = newGame();
            assertTrue(sector.starSystems.isEmpty());
            assertTrue(sector.getEconomy().markets.isEmpty());
        } finally {
            settings.put("boggledUCSESolStart", true);
        }
    }
}
