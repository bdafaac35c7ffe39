// Stand-in for the game's API (stubs/, not part of the mod): a base value with modifiers.
package com.fs.starfarer.api.combat;

public class MutableStat extends StatBonus {
    public final float base;

    public MutableStat(float base) { this.base = base; }

    public float getModifiedValue() { return computeEffective(base); }
}
