/*
 * Stand-in for the Chartboost SDK, which no registry serves: only what the library calls, with no
 * network. A started SDK caches an ad at any location it is asked for; callbacks come at once.
 */
package com.chartboost.sdk;

import android.content.Context;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

    private static boolean started = false;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    private Chartboost() {
    }

    /**
     * Starts the SDK; a missing or empty app id leaves it unstarted.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        started = appId != null && !appId.isEmpty();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * @return The delegate that gets the callbacks, through which a test plays a click.
     */
    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    public static void cacheInterstitial(String location) {
        if (started) {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        } else {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNAL);
        }
    }

    public static boolean hasInterstitial(String location) {
        return started && interstitials.contains(location);
    }

    /**
     * Shows the ad cached at the location, which is then gone.
     */
    public static void showInterstitial(String location) {
        if (hasInterstitial(location)) {
            interstitials.remove(location);
            delegate.didDisplayInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (started) {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        } else {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNAL);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return started && rewardedVideos.contains(location);
    }

    /**
     * Shows the video cached at the location, which is then gone, and rewards its completion.
     */
    public static void showRewardedVideo(String location) {
        if (hasRewardedVideo(location)) {
            rewardedVideos.remove(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
        }
    }
}
