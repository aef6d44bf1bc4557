/*
 * Stand-in for the Pangle SDK, which no registry serves: only what the library calls, with no
 * network. Callbacks come at once.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }
}
