/*
 * Adapts Chartboost interstitials to the mediation layer's interstitial provider, with the same
 * steps as the rewarded adapter. setUp binds the shared ChartboostMediation manager. load
 * registers the delegate under the VIDEO type, initializes the SDK and caches the "Default"
 * location, and show plays that location only if it is cached. Interstitial callbacks from the SDK
 * become string events through sendAdEvent. There is no reward step, so every click is reported as
 * both Clicked and Closed.
 */
package com.garmedex.mediationlayer.providers.chartboost;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class ChartboostVideoMediation extends InterstitialProvider implements GeneralInterface {

    private boolean delegateDispatched = false;

    @Override
    public void setUp(@NonNull Config config,
                      final boolean consent,
                      MediationEventsHandler eventsHandler) {
        // Assigned before the base setUp so the inherited manager field already refers to the
        // shared Chartboost singleton when that setup runs.
        super.providerManager = ChartboostMediation.getInstance();
        super.setUp(config, consent, eventsHandler);
    }

    @Override
    public void load(@NonNull Activity activity) {
        super.load(activity);
        // Registered under the VIDEO type, separate from REWARDED_VIDEO, and before init and
        // caching so the callbacks for this cache request reach it.
        ChartboostMediation.getInstance().setDelegate(MediationType.VIDEO, chartboostDelegate);
        ChartboostMediation.getInstance().init(activity);

        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public boolean hasDependencies() {
        return ChartboostMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        return Chartboost.hasInterstitial("Default");
    }

    @Override
    public void show(@NonNull Activity activity,
                     @NonNull String adLocation) {
        setAdLocation(adLocation);

        // A show without a cached "Default" interstitial reports Error rather than calling the
        // SDK.
        if (isLoaded()) {
            Chartboost.showInterstitial("Default");
        } else {
            sendAdEvent("Error");
        }
    }

    @Override
    public int getName() {
        return MediationNames.CHARTBOOST;
    }

    private final ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

        @Override
        public void didCacheInterstitial(String location) {
            delegateDispatched = true;

            sendAdEvent("Loaded");
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            delegateDispatched = true;

            // Same mapping as the rewarded adapter: INTERNET_UNAVAILABLE and NETWORK_FAILURE both
            // become "Connection Error", NO_AD_FOUND becomes "NoAd", and any other code becomes
            // "Error".
            switch (error) {
                case INTERNET_UNAVAILABLE:
                case NETWORK_FAILURE:
                    sendAdEvent("Connection Error");
                    break;
                case NO_AD_FOUND:
                    sendAdEvent("NoAd");
                    break;
                case INTERNAL:
                    sendAdEvent("Invalid Request");
                    break;
                default:
                    sendAdEvent("Error");
            }
        }

        @Override
        public void didDisplayInterstitial(String location) {
            sendAdEvent("Showed", "");
        }

        @Override
        public void didCloseInterstitial(String location) {
            sendAdEvent("Closed");
        }

        @Override
        public void didClickInterstitial(String location) {
            // Each click is reported as Clicked and then Closed, so in the layer's events a click
            // also ends the showing.
            sendAdEvent("Clicked");
            sendAdEvent("Closed");
        }
    };

}
