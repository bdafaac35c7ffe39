// Stand-in for the game's API (stubs/, not part of the mod): base damage times its modifier.
package com.fs.starfarer.api.combat;

public class DamageAPI {
    private final float base;
    private final MutableStat modifier = new MutableStat(1f);

    public DamageAPI(float base) { this.base = base; }

    public MutableStat getModifier() { return modifier; }
    public float getDamage() { return base * modifier.getModifiedValue(); }
}
