/*
 * Stand-in for the Chartboost SDK, which no registry serves: only what the library calls.
 */
package com.chartboost.sdk.Model;

public final class CBError {

    private CBError() {
    }

    public enum CBImpressionError {
        INTERNET_UNAVAILABLE,
        NETWORK_FAILURE,
        NO_AD_FOUND,
        INTERNAL
    }
}
