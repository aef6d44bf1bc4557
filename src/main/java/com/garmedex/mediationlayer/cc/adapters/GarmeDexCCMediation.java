/*
 * Holds one lazily created provider manager for the custom network, which always reports its
 * dependencies as present, returns a fixed version string and takes no action on consent changes.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.providers.base.ProviderManager;

public class GarmeDexCCMediation extends ProviderManager {

    private static GarmeDexCCMediation sharedInstance;

    /**
     * Lazily creates the single instance on first call.
     */
    public static GarmeDexCCMediation getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new GarmeDexCCMediation();
            // The manager's name is the decimal text of NETWORK_CUSTOM, so it reads "1011".
            sharedInstance.name = String.valueOf(NoGarmeDexMediation.NETWORK_CUSTOM);
        }

        return sharedInstance;
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }

    @Override
    public void setUserConsent(boolean actual) {
        // Empty
    }

    @NonNull
    @Override
    public String getVersion(@NonNull Context context) {
        return "2.12.3";
    }
}
