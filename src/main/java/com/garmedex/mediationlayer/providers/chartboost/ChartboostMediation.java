/*
 * Holds the one Chartboost SDK setup that the interstitial and rewarded providers share.
 * getInstance creates a single process-wide instance on first use. Providers register a
 * ChartboostDelegate for each MediationType with setDelegate, and init starts the SDK once for
 * each config and installs a single routing delegate. That delegate forwards interstitial
 * callbacks to whatever is registered under VIDEO and rewarded callbacks to whatever is under
 * REWARDED_VIDEO. A provider therefore has to register its delegate before its ads call back.
 */
package com.garmedex.mediationlayer.providers.chartboost;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.ProviderManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

/**
 * The Chartboost SDK's one start and one delegate, shared by the interstitial (VIDEO) and the
 * rewarded (REWARDED_VIDEO) adapters.
 */
public class ChartboostMediation extends ProviderManager {

    private static ChartboostMediation sharedInstance;

    /**
     * The routing delegate reads only the VIDEO and REWARDED_VIDEO entries, so a delegate stored
     * under BANNER or INTERSTITIAL never receives callbacks.
     */
    private final Map<MediationType, ChartboostDelegate> delegates = new EnumMap<>(MediationType.class);

    public static ChartboostMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ChartboostMediation();
            // The name is the network constant as text, the same form the adapters' PROVIDERS maps
            // use as keys.
            sharedInstance.name = String.valueOf(MediationNames.CHARTBOOST);
        }

        return sharedInstance;
    }

    /**
     * Keeps one delegate a type: the last one set gets the type's callbacks.
     */
    public void setDelegate(@NonNull MediationType type, @NonNull ChartboostDelegate delegate) {
        // Replaces any delegate already stored for the type. The routing delegate looks the entry
        // up on every callback, so a replacement applies to later callbacks without a new init.
        delegates.put(type, delegate);
    }

    /**
     * Starts the SDK once for the config of the last setUp, with its "app_id" and "app_signature".
     */
    public void init(@NonNull Activity activity) {
        // startsNow compares the current config with the one last started, so a second provider
        // calling init with the same config returns here.
        if (!startsNow()) {
            return;
        }
        // The routing delegate is installed before the start, so callbacks that follow the start
        // reach the delegates for each type.
        Chartboost.setDelegate(chartboostDelegate);
        // Objects.toString with a null default passes null, not the text "null", when a key is
        // absent.
        Chartboost.startWithAppId(activity, Objects.toString(config.get("app_id"), null),
                Objects.toString(config.get("app_signature"), null));
    }

    @Override
    public boolean hasDependencies() {
        // Checked by class name, so the answer is false, with no error, when the SDK is not in the
        // app.
        return classLoads("com.chartboost.sdk.Chartboost");
    }

    @Override
    public void setUserConsent(boolean actual) {
        // Empty
    }

    @NonNull
    @Override
    public String getVersion(@NonNull Context context) {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Hands interstitial callbacks to the VIDEO delegate and rewarded ones to the REWARDED_VIDEO one.
     */
    private final ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

        @Override
        public void didCacheInterstitial(String location) {
            // Interstitial callbacks go to the delegate stored under VIDEO, so a delegate
            // registered under INTERSTITIAL would not receive them.
            delegates.get(MediationType.VIDEO).didCacheInterstitial(location);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            delegates.get(MediationType.VIDEO).didFailToLoadInterstitial(location, error);
        }

        @Override
        public void didDisplayInterstitial(String location) {
            delegates.get(MediationType.VIDEO).didDisplayInterstitial(location);
        }

        @Override
        public void didCloseInterstitial(String location) {
            delegates.get(MediationType.VIDEO).didCloseInterstitial(location);
        }

        @Override
        public void didClickInterstitial(String location) {
            delegates.get(MediationType.VIDEO).didClickInterstitial(location);
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            delegates.get(MediationType.REWARDED_VIDEO).didCacheRewardedVideo(location);
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            delegates.get(MediationType.REWARDED_VIDEO).didFailToLoadRewardedVideo(location, error);
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            delegates.get(MediationType.REWARDED_VIDEO).didDisplayRewardedVideo(location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            // The reward amount reaches the rewarded delegate unchanged.
            delegates.get(MediationType.REWARDED_VIDEO).didCompleteRewardedVideo(location, reward);
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            delegates.get(MediationType.REWARDED_VIDEO).didCloseRewardedVideo(location);
        }

        @Override
        public void didClickRewardedVideo(String location) {
            delegates.get(MediationType.REWARDED_VIDEO).didClickRewardedVideo(location);
        }
    };
}
