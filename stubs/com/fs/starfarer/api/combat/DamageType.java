// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.combat;

public enum DamageType { FRAGMENTATION }
