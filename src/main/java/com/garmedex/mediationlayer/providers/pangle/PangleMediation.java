/*
 * Holds the one Pangle SDK setup shared by the Pangle interstitial and rewarded providers. init
 * runs at most once for each config. It records the screen's size in pixels for ad requests, then
 * starts the SDK with the config's app_id and passes the success or failure to every provider
 * added through addProvider. Width and height stay 0 until the first start, so a provider that
 * reads them earlier gets 0.
 */
package com.garmedex.mediationlayer.providers.pangle;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.ProviderManager;

import java.util.Objects;

/**
 * The Pangle SDK's start, shared by the interstitial and the rewarded adapters, and the screen
 * size that their ad requests ask for.
 */
public class PangleMediation extends ProviderManager {

    private static PangleMediation sharedInstance;

    private int width;
    private int height;

    public static PangleMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new PangleMediation();
            sharedInstance.name = String.valueOf(MediationNames.PANGLE);
        }

        return sharedInstance;
    }

    /**
     * Once for the config of the last setUp: keeps the screen's size in pixels and starts the SDK
     * with the config's "app_id". Its answer goes to every added provider.
     */
    public void init(@NonNull Activity activity) {
        if (!startsNow()) {
            return;
        }
        // The size is taken at the moment of start. A later rotation does not update it, because
        // init returns early for the same config.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        TTAdSdk.init(activity, Objects.toString(config.get("app_id"), null), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Success reaches providers with an empty message.
                providersLoaded(true, "");
            }

            @Override
            public void fail(int code, String message) {
                // Only the message reaches providers; the numeric code is not passed on.
                providersLoaded(false, message);
            }
        });
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean hasDependencies() {
        return classLoads("com.bytedance.sdk.openadsdk.TTAdSdk");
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
}
