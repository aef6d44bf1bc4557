/*
 * Maps the integer network constants to display names for log lines.
 */
package com.garmedex.mediationlayer.providers.base;

/**
 * The networks whose providers are in the library, by the number that configs and providers use.
 */
public final class MediationNames {

    public static final int CHARTBOOST = 1007;
    public static final int PANGLE = 1023;

    private MediationNames() {
    }

    /**
     * @return The network's name, or the number as text for a network not listed here.
     */
    public static String convertMediationIntToStringName(int name) {
        switch (name) {
            case CHARTBOOST:
                return "Chartboost";
            case PANGLE:
                return "Pangle";
            default:
                // An unknown number, such as the 0 that InterstitialProviderNoOp reports, comes
                // back as its decimal text, here "0".
                return String.valueOf(name);
        }
    }
}
