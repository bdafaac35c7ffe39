// Stand-in for the game's API (stubs/, not part of the mod): a ship's weapons, custom data, stats and listeners.
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipAPI extends CombatEntityAPI {
    public boolean alive = true;
    private final List<WeaponAPI> weapons = new ArrayList<>();
    private final Map<String, Object> customData = new HashMap<>();
    private final List<Object> listeners = new ArrayList<>();
    private final MutableShipStatsAPI stats = new MutableShipStatsAPI(this);

    public boolean isAlive() { return alive; }
    public List<WeaponAPI> getAllWeapons() { return weapons; }
    public Map<String, Object> getCustomData() { return customData; }
    public MutableShipStatsAPI getMutableStats() { return stats; }

    /** A new list, so a listener may remove itself while the host goes through it. */
    public <T> List<T> getListeners(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object listener : listeners) {
            if (type.isInstance(listener)) found.add(type.cast(listener));
        }
        return found;
    }

    public void addListener(Object listener) { listeners.add(listener); }
    public void removeListener(Object listener) { listeners.remove(listener); }
}
