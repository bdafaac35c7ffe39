// Stand-in for the game's API (stubs/, not part of the mod).
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.SpecialItemData;

public class Industry {
    public final String id;
    public SpecialItemData specialItem;

    public Industry(String id) { this.id = id; }

    public void setSpecialItem(SpecialItemData item) { specialItem = item; }
}
