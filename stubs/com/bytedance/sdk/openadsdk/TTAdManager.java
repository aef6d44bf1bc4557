/*
 * Stand-in for the Pangle SDK, which no registry serves: only what the library calls, with no
 * network. Callbacks come at once.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
