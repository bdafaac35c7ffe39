// Stand-in for the game's API (stubs/, not part of the mod): the one settings, sector, factory, combat engine and sound player.
package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;

public class Global {
    private static final SettingsAPI settings = new SettingsAPI();
    private static final FactoryAPI factory = new FactoryAPI();
    private static final SoundPlayerAPI soundPlayer = new SoundPlayerAPI();
    private static SectorAPI sector = new SectorAPI();
    private static CombatEngineAPI combatEngine = new CombatEngineAPI();

    public static SettingsAPI getSettings() { return settings; }
    public static FactoryAPI getFactory() { return factory; }
    public static SoundPlayerAPI getSoundPlayer() { return soundPlayer; }
    public static SectorAPI getSector() { return sector; }
    public static CombatEngineAPI getCombatEngine() { return combatEngine; }

    // The host's part: a new game gets a fresh sector, a new battle a fresh combat engine.
    public static void setSector(SectorAPI newSector) { sector = newSector; }
    public static void setCombatEngine(CombatEngineAPI engine) { combatEngine = engine; }
}
