/*
 * The ad formats that providers, placements and adapters are keyed by.
 */
package com.garmedex.mediationlayer;

public enum MediationType {
    BANNER,
    INTERSTITIAL,
    VIDEO,
    REWARDED_VIDEO
}
