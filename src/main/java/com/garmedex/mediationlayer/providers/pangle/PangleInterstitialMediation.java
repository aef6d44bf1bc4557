/*
 * Loads and shows one Pangle full-screen video ad as an interstitial provider, and reports each
 * stage as a named ad event. setUp has to run first: it binds the shared PangleMediation singleton
 * as the provider manager and reads the placement id from the config. load registers this
 * provider, initialises the SDK, picks the orientation, builds an AdSlot and starts an
 * asynchronous load. The SDK callbacks store the ad and set the loaded flag, which show then
 * checks. Exceptions in load are caught and sent as "Error" events instead of being thrown.
 */
package com.garmedex.mediationlayer.providers.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.InterstitialProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.utils.DeviceInfo;

public class PangleInterstitialMediation extends InterstitialProvider implements GeneralInterface, NotifyingInterface {

    private AdSlot adSlot;
    /**
     * Becomes true only in the load-success callback, and false on a load error or when the ad
     * starts showing.
     */
    private Boolean loaded = false;
    private String placement_id;
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    private int orientation;

    @Override
    public void setUp(@NonNull Config config, boolean consent, MediationEventsHandler eventsHandler) {
        // Set before everything else, so the manager is already in place for super.setUp and for
        // load, which calls addProvider on it.
        super.providerManager = PangleMediation.getInstance();
        placement_id = String.valueOf(config.get("placement_id"));

        super.setUp(config, consent, eventsHandler);
    }

    @Override
    public boolean hasDependencies() {
        return PangleMediation.getInstance().hasDependencies();
    }

    @Override
    public boolean isLoaded() {
        // A non-null adSlot means setInterstitialAd got past building the slot; loaded means the
        // SDK has since delivered an ad that has not been shown.
        return (adSlot != null) && loaded;
    }

    @Override
    public void load(@NonNull Activity activity) {
        super.load(activity);

        // Runs on every load call, before initialisation, so the manager knows this provider even
        // when the load fails.
        providerManager.addProvider(this);

        try {
            PangleMediation.getInstance().init(activity);

            // Orientation is read once per load, so rotating the screen afterwards does not affect
            // the slot until the next load.
            if (DeviceInfo.screenIsPortrait()) {
                orientation = TTAdConstant.VERTICAL;
            } else {
                orientation = TTAdConstant.HORIZONTAL;
            }

            setInterstitialAd(activity);
        } catch (Exception e) {
            sendAdEvent("Error", e.getLocalizedMessage());
        }
    }

    private void setInterstitialAd(@NonNull Activity activity) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        try {
            // The slot combines the placement id with the image size held by the shared
            // PangleMediation; width and height come from there, not from this activity.
            adSlot = new AdSlot.Builder()
                    .setCodeId(placement_id)
                    .setImageAcceptedSize(PangleMediation.getInstance().getWidth(), PangleMediation.getInstance().getHeight())
                    .setOrientation(orientation)
                    .build();

            // The native loader is created for the activity passed to load, and it must exist
            // before loadInterstitialPangleAd uses it.
            mTTAdNative = ttAdManager.createAdNative(activity);
            loadInterstitialPangleAd();
        } catch (Exception e) {
            sendAdEvent("Error", e.getLocalizedMessage());
        }
    }

    private void loadInterstitialPangleAd() {
        // The result arrives later through this listener, not as a return value.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Maps SDK error codes to event names: 20001 gives "NoAd"; 40000, 40001, -2 and
                // 50001 give "Connection Error"; 40002 to 40005 and 40015 give "Invalid Request";
                // any other code gives "Error". For example, code 40004 sends "Invalid Request"
                // with the SDK message.
                switch (code) {
                    case 20001:
                        sendAdEvent("NoAd", message);
                        break;
                    case 40000:
                    case 40001:
                    case -2:
                        sendAdEvent("Connection Error", message);
                        break;
                    case 40002:
                    case 40003:
                    case 40004:
                    case 40005:
                    case 40015:
                        sendAdEvent("Invalid Request", message);
                        break;
                    case 50001:
                        sendAdEvent("Connection Error", message);
                        break;
                    default:
                        sendAdEvent("Error", message);
                        break;
                }

                // Cleared even when an earlier ad is still stored, so a failed reload makes
                // isLoaded false.
                loaded = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // Set before "Loaded" is sent, so any handler that reacts to that event already
                // finds isLoaded true.
                loaded = true;

                sendAdEvent("Loaded");

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Clearing the flag on show stops the same ad from being shown twice
                        // through show.
                        loaded = false;
                        sendAdEvent("Showed");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        sendAdEvent("Closed");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String location) {

        setAdLocation(location);

        // The location is recorded before this check, so it is set even when nothing is loaded and
        // only a message-less "Error" is sent.
        if (isLoaded()) {
            mttFullVideoAd.showFullScreenVideoAd(activity);
        } else {
            sendAdEvent("Error");
        }
    }

    @Override
    public void providerLoaded(boolean load, String message) {
        // Only a failed provider load is passed on, as an "Error" with the manager's message; a
        // successful one is ignored here.
        if (!load) {
            sendAdEvent("Error", message);
        }
    }

    @Override
    public void providerShowed(String location) {

    }

    @Override
    public void providerClosed(boolean load) {

    }

    @Override
    public void providerClicked() {

    }

    @Override
    public int getName() {
        return MediationNames.PANGLE;
    }

}
