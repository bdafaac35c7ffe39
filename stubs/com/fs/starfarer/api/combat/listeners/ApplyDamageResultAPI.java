// Stand-in for the game's API (stubs/, not part of the mod): what damage did; the mod reads none of it.
package com.fs.starfarer.api.combat.listeners;

public class ApplyDamageResultAPI {
}
