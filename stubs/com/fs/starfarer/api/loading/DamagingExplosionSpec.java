// Stand-in for the game's API (stubs/, not part of the mod): an explosion's settings, kept as given.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.DamageType;

import java.awt.Color;

public class DamagingExplosionSpec {
    public final float duration, radius, coreRadius, maxDamage, minDamage;
    public final CollisionClass collisionClass, collisionClassByFighter;
    public final float particleSizeMin, particleSizeRange, particleDuration;
    public final int particleCount;
    public final Color particleColor, explosionColor;
    public DamageType damageType;
    public boolean useDetailedExplosion = true;

    public DamagingExplosionSpec(float duration, float radius, float coreRadius, float maxDamage, float minDamage,
                                 CollisionClass collisionClass, CollisionClass collisionClassByFighter,
                                 float particleSizeMin, float particleSizeRange, float particleDuration,
                                 int particleCount, Color particleColor, Color explosionColor) {
        this.duration = duration;
        this.radius = radius;
        this.coreRadius = coreRadius;
        this.maxDamage = maxDamage;
        this.minDamage = minDamage;
        this.collisionClass = collisionClass;
        this.collisionClassByFighter = collisionClassByFighter;
        this.particleSizeMin = particleSizeMin;
        this.particleSizeRange = particleSizeRange;
        this.particleDuration = particleDuration;
        this.particleCount = particleCount;
        this.particleColor = particleColor;
        this.explosionColor = explosionColor;
    }

    public void setDamageType(DamageType type) { damageType = type; }
    public void setUseDetailedExplosion(boolean detailed) { useDetailedExplosion = detailed; }
}
