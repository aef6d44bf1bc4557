/*
 * Wraps a JSONObject that holds one provider's settings and reads values from it without throwing.
 */
package com.garmedex.mediationlayer.mediationadapters.models;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * One provider's settings: its "name" (a MediationNames constant) and the network's keys.
 */
public class Config {

    private final JSONObject values;

    public Config(@NonNull JSONObject values) {
        this.values = values;
    }

    /**
     * @return The value under key, or null when there is none.
     */
    public Object get(@NonNull String key) {
        // opt returns null for an absent key, so callers test for null instead of catching an
        // exception.
        return values.opt(key);
    }
}
