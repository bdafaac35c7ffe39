// Stand-in for the game's API (stubs/, not part of the mod). Missile is the stand-in's missile: a shot that takes a
// missile AI.
package com.fs.starfarer.api.combat;

public interface MissileAPI {
    void setMissileAI(MissileAIPlugin ai);

    class Missile extends DamagingProjectileAPI implements MissileAPI {
        public MissileAIPlugin missileAI;

        public Missile(ShipAPI source, WeaponAPI weapon, String weaponId, float damage) {
            super(source, weapon, weaponId, damage);
        }

        public void setMissileAI(MissileAIPlugin ai) { missileAI = ai; }
    }
}
