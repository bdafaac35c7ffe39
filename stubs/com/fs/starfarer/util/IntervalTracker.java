// Stand-in for the game's internal IntervalTracker (stubs/, not part of the mod): elapsed once the time advanced reaches the interval.
package com.fs.starfarer.util;

import com.fs.starfarer.api.util.Misc;

public class IntervalTracker {
    private final float interval;
    private float elapsed;

    public IntervalTracker(float min, float max) { interval = min + Misc.random.nextFloat() * (max - min); }

    public void advance(float amount) { elapsed += amount; }
    public boolean intervalElapsed() { return elapsed >= interval; }
    public void forceIntervalElapsed() { elapsed = interval; }
}
