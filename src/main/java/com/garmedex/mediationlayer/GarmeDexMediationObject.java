/*
 * Holds app-wide mediation state in one enum instance: the activity and adapters given to init,
 * and the consent flag that provider setup reads. Until init runs, the activity is null and the
 * adapter list is empty, so isAdTypeLoaded answers false. isAdTypeLoaded looks through every
 * adapter's providers, so its answer covers all adapters rather than one.
 */
package com.garmedex.mediationlayer;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.Provider;

import java.util.Arrays;
import java.util.List;

/**
 * The app's start of the mediation, once every adapter is set up.
 */
public enum GarmeDexMediationObject {

    INSTANCE;

    /**
     * The user's consent answer. Set it before the adapters' setUp, which hands it to each provider.
     */
    public boolean userConsent = false;
    private Activity mediationActivity;
    private List<MediationAdapter<?>> adapters = Arrays.asList();

    /**
     * Keeps the activity and the adapters, and starts each adapter's waterfall.
     */
    public void init(@NonNull Activity activity, MediationAdapter<?>... adapters) {
        mediationActivity = activity;
        // The varargs array is wrapped as given, so calling init with no adapters leaves an empty
        // list.
        this.adapters = Arrays.asList(adapters);
        for (MediationAdapter<?> adapter : adapters) {
            adapter.init(activity);
        }
    }

    public Activity getMediationActivity() {
        return mediationActivity;
    }

    /**
     * @return True when a provider of the type in one of the adapters is Ready.
     */
    public boolean isAdTypeLoaded(@NonNull MediationType type) {
        for (MediationAdapter<?> adapter : adapters) {
            for (Provider provider : adapter.getItems()) {
                // Both tests must hold for the same provider, so a Ready provider of another type
                // does not count.
                if (provider.getType() == type && provider.getProviderStatus() == LMLProviderStatus.Ready) {
                    return true;
                }
            }
        }
        return false;
    }
}
