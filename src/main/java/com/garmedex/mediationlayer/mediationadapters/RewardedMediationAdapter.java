/*
 * Builds the rewarded video waterfall from the networks in PROVIDERS and shows it by location, by
 * the same reflection path as the interstitial adapter. It differs from that adapter only in its
 * class names and in the REWARDED_VIDEO type it gives to internalShow.
 */
package com.garmedex.mediationlayer.mediationadapters;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.ReflectionMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardedMediationAdapter extends MediationAdapter<RewardedProvider> {

    /**
     * Maps a network constant, as text, to a provider class name. If a network is left out of the
     * build, Class.forName fails for that one provider, which is then skipped, and the rest of the
     * adapter is unaffected.
     */
    private static final Map<String, String> PROVIDERS = new HashMap<>();

    static {
        PROVIDERS.put(String.valueOf(MediationNames.CHARTBOOST), "com.garmedex.mediationlayer.providers.chartboost.ChartboostRewardedMediation");
        PROVIDERS.put(String.valueOf(MediationNames.PANGLE), "com.garmedex.mediationlayer.providers.pangle.PangleRewardedMediation");
    }

    @Override
    protected List<RewardedProvider> internalGetMediation(@NonNull String[] providerNames, @NonNull List<Config> configs) {
        return internalGetMediation(new ReflectionMediationAdapter(PROVIDERS), providerNames, configs);
    }

    /**
     * Shows the first ready rewarded video at the ad location.
     */
    public void show(@NonNull Activity activity, @NonNull String adLocation) {
        internalShow(activity, adLocation, MediationType.REWARDED_VIDEO);
    }
}
