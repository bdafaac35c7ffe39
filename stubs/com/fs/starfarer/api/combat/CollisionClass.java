// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.combat;

public enum CollisionClass { PROJECTILE_FF, PROJECTILE_FIGHTER }
