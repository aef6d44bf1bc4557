/*
 * Adapts Chartboost rewarded video to the mediation layer's rewarded provider. setUp binds the
 * shared ChartboostMediation manager. load registers this class's delegate for the REWARDED_VIDEO
 * type, initializes the SDK and starts caching the "Default" location, and show plays that
 * location only when it reports a cached ad. SDK callbacks arrive on the anonymous delegate, which
 * turns them into string events through sendAdEvent. A rewardComplete flag links the reward, click
 * and close callbacks of one showing.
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
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;

public final class ChartboostRewardedMediation extends RewardedProvider implements GeneralInterface {

    private boolean consent;
    private boolean delegateDispatched = false;
    /**
     * Set once the SDK reports the video completed and cleared on close, so a click that arrives
     * after the reward is also reported as Closed.
     */
    private boolean rewardComplete = false;

    @Override
    public void setUp(@NonNull Config config,
                      final boolean consent,
                      MediationEventsHandler eventsHandler) {
        // The shared singleton manager is stored in the inherited field before the base setUp
        // runs.
        super.providerManager = ChartboostMediation.getInstance();
        this.consent = consent;
        super.setUp(config, consent, eventsHandler);
    }

    @Override
    public void load(@NonNull Activity activity) {
        super.load(activity);
        // The delegate is registered before init and caching so the didCache and didFailToLoad
        // callbacks of this request reach it.
        ChartboostMediation.getInstance().setDelegate(MediationType.REWARDED_VIDEO, chartboostDelegate);
        ChartboostMediation.getInstance().init(activity);

        Chartboost.cacheRewardedVideo("Default");
    }

    @Override
    public boolean hasDependencies() {
        return ChartboostMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        return Chartboost.hasRewardedVideo("Default");
    }

    @Override
    public void show(@NonNull Activity activity,
                     @NonNull String adLocation) {
        setAdLocation(adLocation);

        // With nothing cached for "Default", the caller gets an Error event instead of a show.
        if (isLoaded()) {
            Chartboost.showRewardedVideo("Default");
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
        public void didCacheRewardedVideo(String location) {
            delegateDispatched = true;

            sendAdEvent("Loaded");
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            delegateDispatched = true;

            // Maps Chartboost load errors to the layer's event names; for example NETWORK_FAILURE
            // gives "Connection Error", and any code not listed gives "Error".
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
        public void didCloseRewardedVideo(String location) {
            sendAdEvent("Closed");
            rewardComplete = false;
        }

        @Override
        public void didClickRewardedVideo(String location) {
            sendAdEvent("Clicked");
            // After the reward has been granted, a click also sends Closed and clears the flag;
            // before the reward, a click sends only Clicked.
            if (rewardComplete) {
                sendAdEvent("Closed");
                rewardComplete = false;
            }
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            sendAdEvent("Reward");
            rewardComplete = true;
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            sendAdEvent("Showed", "");
        }
    };

}
