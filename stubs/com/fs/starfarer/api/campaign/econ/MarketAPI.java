// Stand-in for the game's API (stubs/, not part of the mod): keeps a market's settings, conditions, industries and submarkets.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.MutableStat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketAPI {
    public enum SurveyLevel { FULL }

    public final String id, name;
    public final int size;
    public String factionId;
    public SurveyLevel surveyLevel;
    public SectorEntityToken primaryEntity;
    public final List<String> conditions = new ArrayList<>(), submarkets = new ArrayList<>();
    public final Map<String, Industry> industries = new LinkedHashMap<>();
    private final MutableStat tariff = new MutableStat(0f);

    public MarketAPI(String id, String name, int size) {
        this.id = id;
        this.name = name;
        this.size = size;
    }

    public void setFactionId(String factionId) { this.factionId = factionId; }
    public void setSurveyLevel(SurveyLevel level) { surveyLevel = level; }
    public void setPrimaryEntity(SectorEntityToken entity) { primaryEntity = entity; }
    public void addCondition(String id) { conditions.add(id); }
    public void addIndustry(String id) { industries.put(id, new Industry(id)); }
    public void addSubmarket(String id) { submarkets.add(id); }
    public MutableStat getTariff() { return tariff; }
    /**
     * Loads a new FactionAPI from file on every call, unlike the game, which returns the sector's
     * one shared faction object.
     */
    public FactionAPI getFaction() { return new FactionAPI(factionId); }
    public Industry getIndustry(String id) { return industries.get(id); }
}
