/*
 * Loads and shows one Pangle rewarded video ad as a rewarded provider, and turns SDK callbacks
 * into named ad events, including "Reward". setUp has to run first: it binds the shared
 * PangleMediation singleton as the manager and reads the placement id. load registers the
 * provider, initialises the SDK, picks the orientation from the screen, builds the AdSlot and
 * starts an asynchronous load. The success callback stores the ad and sets the loaded flag, and
 * show plays the ad only while that flag holds. Only failures from building the slot and starting
 * the load are caught and turned into "Error" events.
 */
package com.garmedex.mediationlayer.providers.pangle;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.RewardedProvider;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.utils.DeviceInfo;

public final class PangleRewardedMediation extends RewardedProvider implements GeneralInterface, NotifyingInterface {

    private AdSlot adSlotRewarded;
    /**
     * Starts false; it is set true only when the SDK delivers an ad, and cleared on a load error
     * or when the ad starts showing.
     */
    private boolean loaded;
    private String placement_id;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private int orientation;

    @Override
    public void setUp(@NonNull Config config, boolean consent, MediationEventsHandler eventsHandler) {
        // Assigned before super.setUp and before any load, because load calls addProvider on this
        // manager.
        super.providerManager = PangleMediation.getInstance();
        placement_id = String.valueOf(config.get("placement_id"));

        super.setUp(config, consent, eventsHandler);
    }

    @Override
    public boolean isLoaded() {
        // Both parts are needed: the slot shows the request was built, and the flag shows an
        // unshown ad is ready.
        return (adSlotRewarded != null) && loaded;
    }

    @Override
    public boolean hasDependencies() {
        return PangleMediation.getInstance().hasDependencies();
    }

    @Override
    public void load(@NonNull Activity activity) {
        super.load(activity);

        // Registration happens on every load call, before the SDK init.
        providerManager.addProvider(this);

        // Unlike setRewardedAd, init and the orientation check run outside any try block, so
        // their exceptions reach the caller of load.
        PangleMediation.getInstance().init(activity);

        // The screen orientation is read at load time and fixed into the slot until the next load.
        if (DeviceInfo.screenIsPortrait()) {
            orientation = TTAdConstant.VERTICAL;
        } else {
            orientation = TTAdConstant.HORIZONTAL;
        }

        setRewardedAd(activity);
    }

    /**
     * Builds the slot from the placement id, the shared image size and an empty user id, then
     * creates a loader for this activity and starts the load; an exception from any of these
     * becomes an "Error" event.
     */
    private void setRewardedAd(@NonNull Activity activity) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        try {
            adSlotRewarded = new AdSlot.Builder()
                    .setCodeId(placement_id)
                    .setImageAcceptedSize(PangleMediation.getInstance().getWidth(), PangleMediation.getInstance().getHeight())
                    .setUserID("")
                    .setOrientation(orientation)
                    .build();

            mTTAdNative = ttAdManager.createAdNative(activity);
            loadRewardedPangleAd();
        } catch (Exception e) {
            sendAdEvent("Error", e.getLocalizedMessage());
        }
    }

    private void loadRewardedPangleAd() {
        // The listener reports the outcome asynchronously; the loader field has to be set before
        // this call, as setRewardedAd does.
        mTTAdNative.loadRewardVideoAd(adSlotRewarded, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The raw SDK message is logged at verbose level before it is mapped, whatever the
                // code.
                Log.v("Pangle error: ", message);

                // Uses the same code mapping as the interstitial provider: 20001 gives "NoAd";
                // 40000, 40001, -2 and 50001 give "Connection Error"; 40002 to 40005 and 40015
                // give "Invalid Request"; others give "Error". For example, -2 sends "Connection
                // Error".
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

                // A failed reload clears the flag even if an earlier ad object is still held.
                loaded = false;
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                // The flag is set before "Loaded" goes out, so any handler reacting to it sees
                // isLoaded true.
                loaded = true;

                sendAdEvent("Loaded");

                // A new interaction listener is attached to each delivered ad. Showing, closing,
                // video errors and verified rewards each produce an event; bar clicks and video
                // completion produce none.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Clearing on show makes a second show call send "Error" instead of
                        // replaying the same ad.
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
                    public void onVideoError() {
                        // Sent without a message, and the loaded flag is left unchanged here.
                        sendAdEvent("Error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // "Reward" is sent only for a verified reward. The amount and name are
                        // not passed on.
                        if (rewardVerify) {
                            sendAdEvent("Reward");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String location) {
        setAdLocation(location);

        if (isLoaded()) {
            // Playback starts only for a loaded, unshown ad; the location has already been set,
            // even when the call ends in "Error".
            mttRewardVideoAd.showRewardVideoAd(activity);
        } else {
            sendAdEvent("Error");
        }
    }

    @Override
    public void providerLoaded(boolean load, String message) {
        // Manager notifications do nothing here, except that a failed provider load is sent as
        // "Error" with its message.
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
