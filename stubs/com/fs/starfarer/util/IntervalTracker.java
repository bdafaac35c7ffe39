// Stand-in for the game's internal IntervalTracker (stubs/, not part of the mod): the API's IntervalUtil under its
// internal name.
package com.fs.starfarer.util;

import com.fs.starfarer.api.util.IntervalUtil;

public class IntervalTracker extends IntervalUtil {
    public IntervalTracker(float min, float max) { super(min, max); }
}
