/*
 * Callbacks from a shared network manager to its providers about start, show, close and click.
 */
package com.garmedex.mediationlayer.mediationadapters.interfaces;

/**
 * What a network's ProviderManager tells the providers that it holds.
 */
public interface NotifyingInterface {

    void providerLoaded(boolean load, String message);

    void providerShowed(String location);

    void providerClosed(boolean load);

    void providerClicked();
}
