/*
 * Stand-in for the Pangle SDK, which no registry serves: only what the library calls, with no
 * network. Callbacks come at once.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    /**
     * The code of a start with no app id.
     */
    private static final int ERROR_NO_APP_ID = 4000;

    private static boolean started = false;

    private TTAdSdk() {
    }

    public interface InitCallback {

        void success();

        void fail(int code, String message);
    }

    /**
     * Starts the SDK; a missing or empty app id leaves it unstarted and fails.
     */
    public static void init(Context context, String appId, InitCallback callback) {
        started = appId != null && !appId.isEmpty();
        if (started) {
            callback.success();
        } else {
            callback.fail(ERROR_NO_APP_ID, "The app id is missing");
        }
    }

    static boolean isStarted() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
