/*
 * Turns each provider event into bookkeeping and a call back into the owning adapter's waterfall.
 * The adapter is held as a raw type, so one handler class serves adapters of any provider class.
 * Provider.sendAdEvent has already updated the provider's status before onAdEvent runs, so the
 * adapter sees the new status.
 */
package com.garmedex.mediationlayer.mediationadapters.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.providers.base.Provider;

/**
 * Routes the events of one adapter's providers into its waterfall. An app follows the events, such
 * as "Reward", by overriding onAdEvent and calling super.
 */
public class MediationEventsHandler {

    @SuppressWarnings("rawtypes")
    private final MediationAdapter adapter;

    public MediationEventsHandler(@NonNull MediationAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * @param provider The provider that sent the event.
     * @param event    "Loaded", "Showed", "Closed", "Clicked", "Reward", or an error.
     * @param message  The network's message, or null.
     */
    @SuppressWarnings("unchecked")
    public void onAdEvent(@NonNull Provider provider, @NonNull String event, String message) {
        // Read on every event, so it is null if GarmeDexMediationObject.init has not run, and the
        // adapter receives it as it is.
        Activity activity = GarmeDexMediationObject.INSTANCE.getMediationActivity();
        switch (event) {
            case "Loaded":
                Analytics.INSTANCE.send(provider, AnalyticsEvent.REQUEST_SUCCESSFUL);
                break;
            case "Showed":
                // The show is counted before the adapter call, so a cap check made during that
                // call already includes this show.
                AdLocationManager.INSTANCE.countShow(provider.getType(), provider.getAdLocation());
                adapter.fetchProviderFromShow(activity, provider);
                break;
            case "Closed":
                adapter.fetchProviderFromClose(activity, provider);
                break;
            case "Clicked":
            case "Reward":
                break;
            // Any event not named above, such as "NoAd" or "Error", counts as a failed request.
            default:
                Analytics.INSTANCE.send(provider, AnalyticsEvent.REQUEST_FAILED);
                adapter.fetchProviderFail(activity, provider);
        }
    }
}
