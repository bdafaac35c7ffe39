// Stand-in for the game's API (stubs/, not part of the mod): what a missile's AI is; the stand-in runs none.
package com.fs.starfarer.api.combat;

public interface MissileAIPlugin {
}
