/*
 * Keeps one placement record for each ad type and location in an in-memory map, keyed by text such
 * as "BANNER/home". Lookups of an unknown key fall back to defaults: active, no campaign and never
 * capped, and countShow does nothing for such a key. The show counter lives inside the record and
 * starts at zero each time setPlacement builds a new one.
 */
package com.garmedex.mediationlayer.adlocations;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.MediationType;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's placements, by ad type and ad location. A location with no placement is active, has
 * no campaign and no cap.
 */
public enum AdLocationManager {

    INSTANCE;

    private final Map<String, Placement> placements = new HashMap<>();

    /**
     * @param campaign The campaign hash that only custom network providers show, or null.
     * @param cap      The most shows at the location, or 0 for no cap.
     */
    public void setPlacement(@NonNull MediationType type, @NonNull String adLocation, boolean active, String campaign, int cap) {
        // Calling again for the same type and location replaces the record, so its show count goes
        // back to zero.
        placements.put(key(type, adLocation), new Placement(active, campaign, cap));
    }

    public boolean isPlacementActive(@NonNull MediationType type, String adLocation) {
        Placement placement = placements.get(key(type, adLocation));
        return placement == null || placement.active;
    }

    public boolean placementHasCampaign(@NonNull MediationType type, String adLocation) {
        return getPlacementCampaign(type, adLocation) != null;
    }

    public String getPlacementCampaign(@NonNull MediationType type, String adLocation) {
        Placement placement = placements.get(key(type, adLocation));
        return placement == null ? null : placement.campaign;
    }

    /**
     * @return True when the shows counted at the location reached its cap.
     */
    public boolean isPlacementCapped(@NonNull MediationType type, String adLocation) {
        Placement placement = placements.get(key(type, adLocation));
        // A cap of 0 or below means no cap. With cap 3 and shows 3 the result is true; with cap 0
        // and shows 10 it is false.
        return placement != null && placement.cap > 0 && placement.shows >= placement.cap;
    }

    /**
     * Counts one show at the location.
     */
    public void countShow(@NonNull MediationType type, String adLocation) {
        Placement placement = placements.get(key(type, adLocation));
        if (placement != null) {
            placement.shows++;
        }
    }

    private static String key(MediationType type, String adLocation) {
        // A null location gives "BANNER/null", so null and the text "null" share one record.
        return type + "/" + adLocation;
    }

    private static final class Placement {

        final boolean active;
        final String campaign;
        final int cap;
        int shows = 0;

        Placement(boolean active, String campaign, int cap) {
            this.active = active;
            this.campaign = campaign;
            this.cap = cap;
        }
    }
}
