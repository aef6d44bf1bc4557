/*
 * Reads the system-wide configuration, not an activity's own, to tell whether the screen is in
 * portrait.
 */
package com.garmedex.mediationlayer.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * @return True when the system configuration is in portrait.
     */
    public static boolean screenIsPortrait() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
