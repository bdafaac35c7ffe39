// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.campaign;

public interface SectorGeneratorPlugin {
    void generate(SectorAPI sector);
}
