package data.scripts.weapons;

import java.awt.Color;

import org.boxutil.config.BoxConfigs;
import org.boxutil.util.RenderingUtil;
import org.lwjgl.util.vector.Vector2f;

// Small leaf class that keeps the optional BoxUtil references out of the beam effect.
public final class MSR_lightningBoxUtilFX {

    private MSR_lightningBoxUtilFX() {}

    // Spawns a BoxUtil emp arc when its shaders are enabled; failures are ignored.
    public static void fork(Vector2f from, Vector2f to, float width, Color fringe, Color core) {
        try {
            // Does nothing when BoxUtil's shaders are disabled, so the vanilla arc is the only
            // visible fork.
            if (!BoxConfigs.isShaderEnable()) return;
            RenderingUtil.spawnCombatEmpArcVisual(from, to, width, fringe, core);
        } catch (Throwable ignored) {
        }
    }
}
