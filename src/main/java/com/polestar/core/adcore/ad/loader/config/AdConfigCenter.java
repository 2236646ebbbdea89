/*
 * Holds one parsed config at a time and serves typed views of it. load replaces the JSON and
 * rebuilds the sources and positions maps from it. The scalar getters read the JSON directly on
 * each call. Before any load, the config is an empty object, so those getters return 0, false or
 * null.
 */
package com.polestar.core.adcore.ad.loader.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.gdtcore.GDTSource;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdRequestConfig;

/**
 * The ad config: ad sources, positions with their items, bidding switches and server hosts.
 */
public final class AdConfigCenter {
    private static final AdConfigCenter INSTANCE = new AdConfigCenter();

    /**
     * Starts empty, so fastjson's getIntValue and getBooleanValue give 0 and false before the
     * first load.
     */
    private JSONObject config = new JSONObject();
    private final Map<String, AdRequestConfig> sources = new HashMap<>();
    private final Map<String, PositionConfigBean> positions = new HashMap<>();

    public static AdConfigCenter getInstance() {
        return INSTANCE;
    }

    /** Replaces the config with the one in {@code json}. */
    public synchronized void load(String json) {
        // A parse failure throws before the maps are cleared, so the previous config stays in
        // effect.
        config = JSON.parseObject(json);
        sources.clear();
        positions.clear();
        // Both the sources and positions arrays must be present, since each is read without a null
        // check.
        for (JSONObject source : config.getJSONArray("sources").toJavaList(JSONObject.class)) {
            String type = source.getString("sourceType");
            String appId = source.getString("appId");
            // A source with an appId becomes a GDTSource, and any other becomes a plain
            // AdRequestConfig; a repeated sourceType keeps the last entry.
            sources.put(type, appId != null ? new GDTSource(type, appId) : new AdRequestConfig(type));
        }
        for (PositionConfigBean position : config.getJSONArray("positions").toJavaList(PositionConfigBean.class)) {
            for (PositionConfigBean.PositionConfigItem item : position.items) {
                // Each item needs its parent's id, because loaders read positionId from the item;
                // a position without items throws here.
                item.positionId = position.positionId;
            }
            // A repeated positionId keeps the last position in the array.
            positions.put(position.positionId, position);
        }
    }

    public int getBiddingMode() {
        return config.getIntValue("biddingMode");
    }

    public boolean isPrimeRitEnabled() {
        return config.getBooleanValue("primeRitEnabled");
    }

    public boolean isPriceReplaceDisabled() {
        return config.getBooleanValue("priceReplaceDisabled");
    }

    public boolean isDebug() {
        return config.getBooleanValue("debug");
    }

    public String getHost(String name) {
        JSONObject hosts = config.getJSONObject("hosts");
        // Returns null when the config has no hosts object or no entry under that name.
        return hosts == null ? null : hosts.getString(name);
    }

    public AdRequestConfig getSource(String sourceType) {
        return sources.get(sourceType);
    }

    public PositionConfigBean getPositionConfig(String positionId) {
        return positions.get(positionId);
    }
}
