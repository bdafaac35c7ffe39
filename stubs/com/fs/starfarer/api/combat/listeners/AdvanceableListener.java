// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.combat.listeners;

public interface AdvanceableListener {
    void advance(float amount);
}
