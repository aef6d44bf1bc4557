/*
 * Stand-in for the Pangle SDK, which no registry serves: only what the library calls, with no
 * network. Callbacks come at once.
 */
package com.bytedance.sdk.openadsdk;

/**
 * An ad request.
 */
public class AdSlot {

    String codeId;
    int width;
    int height;
    String userId;
    int orientation;

    @Override
    public String toString() {
        return "code id " + codeId + ", " + width + "x" + height + ", orientation " + orientation;
    }

    public static class Builder {

        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            adSlot.width = width;
            adSlot.height = height;
            return this;
        }

        public Builder setUserID(String userId) {
            adSlot.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adSlot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
