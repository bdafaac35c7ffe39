// Stand-in for the game's API (stubs/, not part of the mod): the ids of the enabled mods, set by the host.
package com.fs.starfarer.api;

import java.util.HashSet;
import java.util.Set;

public class ModManagerAPI {
    public final Set<String> enabled = new HashSet<>();

    public boolean isModEnabled(String modId) { return enabled.contains(modId); }
}
