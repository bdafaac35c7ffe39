// Stand-in for the game's API (stubs/, not part of the mod): flat and multiplying modifiers by id.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class StatBonus {
    private final Map<String, Float> flats = new HashMap<>(), mults = new HashMap<>();

    public void modifyFlat(String id, float value) { flats.put(id, value); }
    public void modifyMult(String id, float value) { mults.put(id, value); }

    public void unmodify(String id) {
        flats.remove(id);
        mults.remove(id);
    }

    /** The base plus every flat modifier, times every multiplier. */
    public float computeEffective(float base) {
        float value = base;
        for (float flat : flats.values()) value += flat;
        for (float mult : mults.values()) value *= mult;
        return value;
    }
}
