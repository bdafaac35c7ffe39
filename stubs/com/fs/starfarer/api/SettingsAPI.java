// Stand-in for the game's API (stubs/, not part of the mod): settings and files are read from the mod folder, the working directory.
package com.fs.starfarer.api;

import com.fs.starfarer.api.graphics.SpriteAPI;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class SettingsAPI {
    private final ModManagerAPI modManager = new ModManagerAPI();
    /** data/config/settings.json as loaded; getBoolean fails on a key it lacks. */
    public final JSONObject settings = loadJSON("data/config/settings.json");

    public boolean getBoolean(String key) { return settings.getBoolean(key); }
    public SpriteAPI getSprite(String path) { return new SpriteAPI(path); }
    public ModManagerAPI getModManager() { return modManager; }

    public JSONObject loadJSON(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
