package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each use moves every slot of the ship on to the next tpc shot in the round; MSR_tpcOnFireEffect fires what is chosen.
 */
public class MSR_tpcChoose extends BaseShipSystemScript {
    /**
     * This is the order of the round; the index arithmetic below wraps from tpc_5 back to tpc_1.
     */
    private static final List<String> ROUND = Arrays.asList(
            "M_misaier_tpc_1", "M_misaier_tpc_2", "M_misaier_tpc_3", "M_misaier_tpc_4", "M_misaier_tpc_5");

    public static class MSR_tpcData {
        public String id;

        public MSR_tpcData(String id) {
            this.id = id;
        }
    }

    /**
     * Guards against the per-frame apply calls; unapply clears it, and without that only the first
     * use would ever choose.
     */
    private boolean chosen = false;

    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        // apply runs every frame while the system is on; the choice is made once per use.
        if (chosen) return;
        chosen = true;
        // Assumes the system's stats belong to a ship.
        ShipAPI ship = (ShipAPI) stats.getEntity();
        for (WeaponAPI weapon : ship.getAllWeapons()) {
            // The key holds the slot id, so each slot keeps its own choice.
            String key = weapon.getSlot().getId() + "misaier_tpc_chosen";
            List<MSR_tpcData> data = (List<MSR_tpcData>) ship.getCustomData().get(key);
            // The first use chooses M_misaier_tpc_1; later ones the shot after the one chosen last.
            int next = data == null ? 0 : (ROUND.indexOf(data.get(0).id) + 1) % ROUND.size();
            List<MSR_tpcData> choice = new ArrayList<>();
            // Index 0 is the shot now chosen, index 1 the one before it in the round, which sets the support mode.
            choice.add(new MSR_tpcData(ROUND.get(next)));
            // Adding the size keeps the index non-negative: next 0 gives (0 + 5 - 1) % 5 = 4,
            // which is tpc_5.
            choice.add(new MSR_tpcData(ROUND.get((next + ROUND.size() - 1) % ROUND.size())));
            // Each use stores a new list in place of the old one.
            ship.getCustomData().put(key, choice);
        }
    }

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {
        chosen = false;
    }
}
