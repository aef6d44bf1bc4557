/*
 * Tests the Pangle provider: the request it builds for the screen and orientation, the reward that
 * a rewarded show passes on, and how a missing placement or app id fails the load. Requests are
 * checked through the "Load ..." line that TTAdNative logs for each one. The rewarded test rotates
 * the Robolectric screen between the init load and the show, so the reload's orientation must
 * differ from the first request's.
 */
package com.garmedex.mediationlayer.providers.pangle;

import static com.garmedex.mediationlayer.MediationTestSupport.PANGLE;
import static com.garmedex.mediationlayer.MediationTestSupport.logged;
import static com.garmedex.mediationlayer.MediationTestSupport.setUp;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationTestSupport.RecordingHandler;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.RewardedMediationAdapter;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PangleMediationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void rewardedVideoIsAskedForTheScreenAndRewardsItsShow() throws JSONException {
        RewardedMediationAdapter adapter = new RewardedMediationAdapter();
        RecordingHandler handler = setUp(adapter, 2, PANGLE);
        GarmeDexMediationObject.INSTANCE.init(activity, adapter);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The width and height of the activity's display, written as they appear in the request
        // log.
        String size = metrics.widthPixels + "x" + metrics.heightPixels;
        // The init load is expected in portrait, the Robolectric default, as
        // TTAdConstant.VERTICAL.
        assertEquals("Load code id 945123456, " + size + ", orientation " + TTAdConstant.VERTICAL, lastRequest());

        // The reload that the show starts is asked for in the orientation of that moment.
        RuntimeEnvironment.setQualifiers("+land");
        adapter.show(activity, "level_end");

        // The test expects the same width and height as before the switch, only the orientation
        // changing.
        assertEquals("Load code id 945123456, " + size + ", orientation " + TTAdConstant.HORIZONTAL, lastRequest());
        // Show, reload, reward, close: the same order as for Chartboost.
        List<String> shown = Arrays.asList("1023 Loaded", "1023 Showed", "1023 Loaded", "1023 Reward", "1023 Closed");
        assertEquals(shown, handler.events);

        // A reward that the network did not verify is not passed on.
        TTRewardVideoAd.RewardAdInteractionListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(adapter.getItems().get(0), "mttRewardVideoAd"), "listener");
        listener.onRewardVerify(false, 1, "");
        assertEquals(shown, handler.events);
    }

    @Test
    public void missingPlacementOrAppIdFailsTheLoad() throws JSONException {
        InterstitialMediationAdapter noPlacement = new InterstitialMediationAdapter();
        // An app id but no placement id, so the load fails with Invalid Request and the start
        // gives no event.
        RecordingHandler noPlacementEvents = setUp(noPlacement, 1, "{\"name\": \"1023\", \"app_id\": \"5001121\"}");
        GarmeDexMediationObject.INSTANCE.init(activity, noPlacement);
        assertEquals(Arrays.asList("1023 Invalid Request"), noPlacementEvents.events);

        // The failed start reaches the provider through PangleMediation, then the load fails too.
        InterstitialMediationAdapter noAppId = new InterstitialMediationAdapter();
        RecordingHandler noAppIdEvents = setUp(noAppId, 1, "{\"name\": \"1023\", \"placement_id\": \"945123456\"}");
        GarmeDexMediationObject.INSTANCE.init(activity, noAppId);
        // The first Error comes from TTAdSdk.init failing for the missing app id, the second from
        // the load refused because the SDK never started.
        assertEquals(Arrays.asList("1023 Error", "1023 Error"), noAppIdEvents.events);
    }

    private static String lastRequest() {
        // The requests TTAdNative logged, in order; the last is the most recent load, and an empty
        // list throws here.
        List<String> requests = logged("TTAdNative");
        return requests.get(requests.size() - 1);
    }
}
