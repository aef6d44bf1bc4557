/*
 * A single-instance enum that writes debug lines to Android's log under one fixed tag, joining
 * varargs parts with single spaces.
 */
package com.garmedex.mediationlayer.utils;

import android.text.TextUtils;
import android.util.Log;

public enum Logger {

    INSTANCE;

    private static final String TAG = "MediationLayer";

    public void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs the parts joined by spaces.
     */
    public void d(Object... parts) {
        debug(TextUtils.join(" ", parts));
    }
}
