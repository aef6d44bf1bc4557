/*
 * Stand-in for the Pangle SDK, which no registry serves: only what the library calls, with no
 * network. Callbacks come at once.
 */
package com.bytedance.sdk.openadsdk;

import android.util.Log;

/**
 * Loads an ad for a request whose code id is all digits, once the SDK started.
 */
public class TTAdNative {

    /**
     * The code of a load before the SDK started.
     */
    private static final int ERROR_NOT_STARTED = -1;
    /**
     * The code of a load whose code id is not all digits.
     */
    private static final int ERROR_CODE_ID = 40004;

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        int error = check(adSlot);
        if (error != 0) {
            listener.onError(error, "Load refused: " + adSlot);
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        int error = check(adSlot);
        if (error != 0) {
            listener.onError(error, "Load refused: " + adSlot);
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }
    }

    /**
     * Logs the request, as the SDK's debug log does.
     *
     * @return The error code of the request, or 0.
     */
    private static int check(AdSlot adSlot) {
        Log.d("TTAdNative", "Load " + adSlot);
        if (!TTAdSdk.isStarted()) {
            return ERROR_NOT_STARTED;
        }
        return adSlot.codeId != null && adSlot.codeId.matches("[0-9]+") ? 0 : ERROR_CODE_ID;
    }
}
