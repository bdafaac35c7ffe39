// Stand-in for the game's API (stubs/, not part of the mod): the stats the mod reads, with a frigate's base values.
package com.fs.starfarer.api.combat;

public class MutableShipStatsAPI {
    private final CombatEntityAPI entity;
    private final DynamicStatsAPI dynamic = new DynamicStatsAPI();
    private final MutableStat maxSpeed = new MutableStat(150f), acceleration = new MutableStat(100f),
            deceleration = new MutableStat(80f), maxTurnRate = new MutableStat(60f), turnAcceleration = new MutableStat(120f);

    public MutableShipStatsAPI(CombatEntityAPI entity) { this.entity = entity; }

    public CombatEntityAPI getEntity() { return entity; }
    public DynamicStatsAPI getDynamic() { return dynamic; }
    public MutableStat getMaxSpeed() { return maxSpeed; }
    public MutableStat getAcceleration() { return acceleration; }
    public MutableStat getDeceleration() { return deceleration; }
    public MutableStat getMaxTurnRate() { return maxTurnRate; }
    public MutableStat getTurnAcceleration() { return turnAcceleration; }
}
