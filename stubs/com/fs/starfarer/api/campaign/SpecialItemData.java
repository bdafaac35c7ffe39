// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.campaign;

public class SpecialItemData {
    public final String id, data;

    public SpecialItemData(String id, String data) {
        this.id = id;
        this.data = data;
    }
}
