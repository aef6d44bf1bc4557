/*
 * Collects key and value pairs in the order they are added through a Builder, and build wraps them
 * into an AdConfig.
 */
package com.garmedex.mediationlayer.cc;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.MediationType;

import java.util.ArrayList;
import java.util.List;

/**
 * The key and value pairs of a custom network's ad request.
 */
public class AdConfig {

    private final List<Pair<String, String>> params;

    private AdConfig(List<Pair<String, String>> params) {
        this.params = params;
    }

    /**
     * @return The pairs in the order added.
     */
    @NonNull
    public List<Pair<String, String>> get() {
        return params;
    }

    public static class Builder {

        private final List<Pair<String, String>> params = new ArrayList<>();

        public Builder(@NonNull Context context, @NonNull MediationType type) {
        }

        public Builder add(String key, String value) {
            // There is no check for a repeated key: each call appends a new pair, and null keys or
            // values are kept as given.
            params.add(new Pair<>(key, value));
            return this;
        }

        public AdConfig build() {
            return new AdConfig(params);
        }
    }
}
