/*
 * Turns each ad event into one debug log line made of the event, the network's display name, the
 * type, the location and any extra key=value pairs. Nothing is sent anywhere else. The user id is
 * a random UUID made when the enum instance is built, so it changes with every process start.
 */
package com.garmedex.mediationlayer.analytics;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Writes one Logger line an event.
 */
public enum Analytics {

    INSTANCE;

    public boolean interRnd = false;
    public boolean rewardedRnd = false;
    public boolean bannerRnd = false;
    private final String userId = UUID.randomUUID().toString();

    /**
     * Sends the event at the provider's ad location.
     */
    public void send(@NonNull Provider provider, @NonNull AnalyticsEvent event) {
        // Passes no extra pairs, so the line ends with the location.
        send(provider, event, provider.getAdLocation(), Collections.<Pair<String, String>>emptyList());
    }

    public void send(@NonNull Provider provider, @NonNull AnalyticsEvent event, String adLocation, @NonNull List<Pair<String, String>> customs) {
        StringBuilder line = new StringBuilder("Analytics " + event + " "
                + MediationNames.convertMediationIntToStringName(provider.getName()) + " " + provider.getType()
                + " at " + adLocation);
        for (Pair<String, String> custom : customs) {
            // Pairs are added in list order, each as " key=value", and a null key or value prints
            // as "null".
            line.append(' ').append(custom.first).append('=').append(custom.second);
        }
        Logger.INSTANCE.debug(line.toString());
    }

    /**
     * @return The user's id, made once a run.
     */
    public String getUserId() {
        return userId;
    }
}
