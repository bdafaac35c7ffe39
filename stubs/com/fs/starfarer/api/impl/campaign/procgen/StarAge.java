// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.impl.campaign.procgen;

public enum StarAge { AVERAGE }
