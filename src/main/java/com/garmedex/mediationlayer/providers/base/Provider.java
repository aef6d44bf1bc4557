/*
 * Base of every ad provider. It holds the provider's config, event handler, status, ad location
 * and a count of loads with no success. A provider is set up once through setUp, after its
 * subclass has assigned providerManager. After that, load marks it Fetching and counts one
 * attempt. Network results come back through sendAdEvent, which updates the status and the attempt
 * count before it hands the event to the handler.
 */
package com.garmedex.mediationlayer.providers.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.models.Config;

/**
 * One network's ad of one type. Its results go out as events ("Loaded", "Showed", "Closed",
 * "Clicked", "Reward", or an error such as "Error", "NoAd", "Connection Error", "Invalid Request")
 * through sendAdEvent, which sets the status and hands them to the MediationEventsHandler.
 */
public abstract class Provider {

    /**
     * Loads in a row after which checkAttempts stops the waterfall from loading this provider.
     */
    private static final int MAX_ATTEMPTS = 3;

    protected ProviderManager providerManager;
    private Config config;
    private MediationEventsHandler eventsHandler;
    private LMLProviderStatus providerStatus = LMLProviderStatus.Idle;
    private int attempts = 0;
    private String adLocation;

    /**
     * Subclasses set providerManager before calling this.
     */
    public void setUp(@NonNull Config config, boolean consent, MediationEventsHandler eventsHandler) {
        this.config = config;
        this.eventsHandler = eventsHandler;
        // Hands the same config and consent to the shared network manager, so the provider set up
        // last decides the manager's config.
        providerManager.setUp(config, consent);
    }

    public void load(@NonNull Activity activity) {
        providerStatus = LMLProviderStatus.Fetching;
        // attempts rises with every load and resets only on "Loaded", so three loads in a row with
        // no success make checkAttempts return false.
        attempts++;
    }

    /**
     * @return True while the loads since the last "Loaded" are fewer than MAX_ATTEMPTS.
     */
    public boolean checkAttempts() {
        // After loads 1 and 2, attempts is 2 and this returns true. After load 3 it is 3, and this
        // returns false until a "Loaded" arrives.
        return attempts < MAX_ATTEMPTS;
    }

    protected void sendAdEvent(String event) {
        sendAdEvent(event, null);
    }

    protected void sendAdEvent(String event, String message) {
        switch (event) {
            case "Loaded":
                providerStatus = LMLProviderStatus.Ready;
                attempts = 0;
                break;
            case "Showed":
                providerStatus = LMLProviderStatus.Playing;
                break;
            case "Closed":
                // After a close, the provider is Ready again only if the network already holds
                // another ad; otherwise it goes to Idle.
                providerStatus = isLoaded() ? LMLProviderStatus.Ready : LMLProviderStatus.Idle;
                break;
            case "Clicked":
            case "Reward":
                break;
            default:
                // Any other event is treated as a failure and drops the status to Idle. The
                // attempt count is kept, so repeated failures still reach the limit.
                providerStatus = LMLProviderStatus.Idle;
        }
        eventsHandler.onAdEvent(this, event, message);
    }

    public LMLProviderStatus getProviderStatus() {
        return providerStatus;
    }

    public String getAdLocation() {
        return adLocation;
    }

    public void setAdLocation(String adLocation) {
        this.adLocation = adLocation;
    }

    public Config getConfig() {
        return config;
    }

    public boolean isPremium() {
        // Compares the value as text, so a JSON boolean true and the string "true" both count. Any
        // other value is false, and so is an absent key, which reads as "null".
        return "true".equals(String.valueOf(config.get("premium")));
    }

    /**
     * @return True when the config's campaign hash is campaign.
     */
    public boolean hasCampaign(String campaign) {
        // An absent hash becomes the text "null", so a null campaign never matches, because
        // "null".equals(null) is false.
        return String.valueOf(config.get("hashcmpg")).equals(campaign);
    }

    /**
     * Nothing to pause for the networks in the library.
     */
    public void pause() {
    }

    /**
     * Nothing to resume for the networks in the library.
     */
    public void resume() {
    }

    /**
     * @return The network's MediationNames constant.
     */
    public abstract int getName();

    public abstract MediationType getType();

    public abstract boolean isLoaded();

    public abstract void show(@NonNull Activity activity, @NonNull String adLocation);

    public abstract boolean hasDependencies();
}
