// Stand-in for the game's API (stubs/, not part of the mod): elapses each time a random interval in [min, max] has passed.
package com.fs.starfarer.api.util;

public class IntervalUtil {
    private final float min, max;
    private float interval, elapsed;
    private boolean elapsedNow;

    public IntervalUtil(float min, float max) {
        this.min = min;
        this.max = max;
        interval = next();
    }

    public void advance(float amount) {
        elapsed += amount;
        elapsedNow = elapsed >= interval;
        if (elapsedNow) {
            elapsed = 0f;
            interval = next();
        }
    }

    public boolean intervalElapsed() { return elapsedNow; }
    /** The next advance elapses the interval. */
    public void forceIntervalElapsed() { elapsed = interval; }

    private float next() { return min + Misc.random.nextFloat() * (max - min); }
}
