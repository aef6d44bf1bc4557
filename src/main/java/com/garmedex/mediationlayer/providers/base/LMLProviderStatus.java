/*
 * A provider's states: Fetching after load, Ready after "Loaded", Playing after "Showed", Idle
 * otherwise.
 */
package com.garmedex.mediationlayer.providers.base;

public enum LMLProviderStatus {
    Idle,
    Fetching,
    Ready,
    Playing
}
