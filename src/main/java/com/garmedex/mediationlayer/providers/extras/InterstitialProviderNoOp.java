/*
 * A provider of no network: its name is 0, it is never loaded, show does nothing, and it always
 * reports its dependencies as present. The reflection builder therefore accepts it whenever a
 * class entry and a config exist for it.
 */
package com.garmedex.mediationlayer.providers.extras;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.providers.InterstitialProvider;

/**
 * An interstitial provider of no network, that loads and shows nothing. It stands for the VIDEO
 * type in the report of a waterfall's end.
 */
public class InterstitialProviderNoOp extends InterstitialProvider {

    @Override
    public int getName() {
        return 0;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String adLocation) {
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }
}
