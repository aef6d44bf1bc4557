/*
 * Tests the Chartboost provider with an interstitial and a rewarded adapter set up together on one
 * config, so that both receive callbacks from the one Chartboost delegate. Callbacks are played
 * straight on that delegate to check which adapter each one reaches and when a click closes the
 * ad. A third test checks how load errors and a show with nothing cached map to events.
 */
package com.garmedex.mediationlayer.providers.chartboost;

import static com.garmedex.mediationlayer.MediationTestSupport.CHARTBOOST;
import static com.garmedex.mediationlayer.MediationTestSupport.setUp;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationTestSupport.RecordingHandler;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.RewardedMediationAdapter;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChartboostMediationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final InterstitialMediationAdapter interstitial = new InterstitialMediationAdapter();
    private final RewardedMediationAdapter rewarded = new RewardedMediationAdapter();
    private RecordingHandler interstitialEvents;
    private RecordingHandler rewardedEvents;

    /**
     * Both formats set up at once, on the one ChartboostMediation.
     */
    @Before
    public void loadBothFormats() throws JSONException {
        interstitialEvents = setUp(interstitial, 2, CHARTBOOST);
        rewardedEvents = setUp(rewarded, 2, CHARTBOOST);
        // Both adapters are inited in one call; each loads once, which gives the first event of
        // each list.
        GarmeDexMediationObject.INSTANCE.init(activity, interstitial, rewarded);
    }

    @Test
    public void rewardedShowRewardsTheAppAndReachesOnlyTheRewardedProvider() {
        // After the rewarded show the interstitial's list is expected to keep only its init load.
        rewarded.show(activity, "level_end");

        assertEquals(Collections.singletonList("1007 Loaded"), interstitialEvents.events);
        // Show, reload, reward, close: the reward comes between the reload and the close.
        assertEquals(Arrays.asList("1007 Loaded", "1007 Showed", "1007 Loaded", "1007 Reward", "1007 Closed"),
                rewardedEvents.events);
    }

    @Test
    public void clickClosesAnInterstitialAtOnceAndARewardedVideoOnlyAfterItsReward() {
        // The delegate set during init, the one the Chartboost calls report through.
        ChartboostDelegate sdkDelegate = Chartboost.getDelegate();
        // An interstitial click is expected to give Clicked, then Closed at once.
        sdkDelegate.didClickInterstitial("Default");
        sdkDelegate.didClickRewardedVideo("Default");
        sdkDelegate.didCompleteRewardedVideo("Default", 1);
        sdkDelegate.didClickRewardedVideo("Default");

        assertEquals(Arrays.asList("1007 Loaded", "1007 Clicked", "1007 Closed"), interstitialEvents.events);
        assertEquals(Arrays.asList("1007 Loaded", "1007 Clicked", "1007 Reward", "1007 Clicked", "1007 Closed"),
                rewardedEvents.events);
    }

    @Test
    public void loadErrorsMapToEventsAndShowWithNothingCachedIsAnError() throws JSONException {
        InterstitialMediationAdapter adapter = new InterstitialMediationAdapter();
        // A signature but no app id, so Chartboost stays unstarted and its first cache fails with
        // INTERNAL.
        RecordingHandler handler = setUp(adapter, 1, "{\"name\": \"1007\", \"app_signature\": \"a91e77\"}");
        // With no app id the SDK is not started, and caching fails with INTERNAL.
        GarmeDexMediationObject.INSTANCE.init(activity, adapter);
        ChartboostDelegate sdkDelegate = Chartboost.getDelegate();
        // INTERNET_UNAVAILABLE and NETWORK_FAILURE both map to Connection Error, NO_AD_FOUND to
        // NoAd.
        sdkDelegate.didFailToLoadInterstitial("Default", CBError.CBImpressionError.INTERNET_UNAVAILABLE);
        sdkDelegate.didFailToLoadInterstitial("Default", CBError.CBImpressionError.NETWORK_FAILURE);
        sdkDelegate.didFailToLoadInterstitial("Default", CBError.CBImpressionError.NO_AD_FOUND);
        // A show straight on the provider with nothing cached is expected to give Error.
        adapter.getItems().get(0).show(activity, "main_menu");

        assertEquals(Arrays.asList("1007 Invalid Request", "1007 Connection Error", "1007 Connection Error",
                "1007 NoAd", "1007 Error"), handler.events);
    }
}
