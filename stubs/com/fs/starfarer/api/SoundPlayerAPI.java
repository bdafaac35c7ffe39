// Stand-in for the game's API (stubs/, not part of the mod): a sound is recorded on the current combat engine, not played.
package com.fs.starfarer.api;

import org.lwjgl.util.vector.Vector2f;

public class SoundPlayerAPI {
    public void playSound(String id, float pitch, float volume, Vector2f loc, Vector2f vel) {
        Global.getCombatEngine().drawn("sound").add(new Object[]{id, pitch, volume, new Vector2f(loc), vel});
    }
}
