/*
 * Tests the interstitial waterfall end to end: providers are tried in order, the first one that
 * loads is shown, and a show reloads it. The README example runs twice, once with a loading
 * Chartboost and once with one that fails, so the second run falls through to Pangle. A waterfall
 * with skipped and failing providers checks that its laps end in one failure report and a show
 * that does nothing.
 */
package com.garmedex.mediationlayer.mediationadapters;

import static com.garmedex.mediationlayer.MediationTestSupport.CHARTBOOST;
import static com.garmedex.mediationlayer.MediationTestSupport.PANGLE;
import static com.garmedex.mediationlayer.MediationTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationTestSupport.RecordingHandler;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.models.Config;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialMediationAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The README example's lines, with a handler that records the events.
     */
    private List<String> runReadmeExample(String chartboost) throws JSONException {
        List<Config> configs = Arrays.asList(
                new Config(new JSONObject(chartboost)),
                new Config(new JSONObject(PANGLE)));
        InterstitialMediationAdapter adapter = new InterstitialMediationAdapter();
        RecordingHandler handler = new RecordingHandler(adapter);
        // Names 1007 then 1023 give the waterfall order; 2 is the number of laps.
        adapter.setUp(new String[]{"1007", "1023"}, configs, false, 2, false, handler);
        GarmeDexMediationObject.INSTANCE.init(activity, adapter);
        // Init is expected to load the interstitial before any show.
        assertTrue(GarmeDexMediationObject.INSTANCE.isAdTypeLoaded(MediationType.INTERSTITIAL));
        adapter.show(activity, "main_menu");
        // Still loaded after the show, because the show starts a reload of the shown provider.
        assertTrue(adapter.isLoaded());
        return handler.events;
    }

    @Test
    public void readmeExampleShowsTheFirstProviderThatLoads() throws JSONException {
        assertEquals(Arrays.asList("1007 Loaded", "1007 Showed", "1007 Loaded", "1007 Closed"),
                runReadmeExample(CHARTBOOST));
        // Chartboost with no app id fails, and the waterfall falls through to Pangle.
        assertEquals(Arrays.asList("1007 Invalid Request", "1023 Loaded", "1023 Showed", "1023 Loaded", "1023 Closed"),
                runReadmeExample("{\"name\": \"1007\"}"));
    }

    @Test
    public void waterfallThatNeverLoadsRunsItsLapsThenReportsOnce() throws JSONException {
        InterstitialMediationAdapter adapter = new InterstitialMediationAdapter();
        RecordingHandler handler = new RecordingHandler(adapter);
        // 1011 has no provider class and 1023 no config: both are skipped.
        adapter.setUp(new String[]{"1011", "1023", "1007"}, Arrays.asList(
                new Config(new JSONObject("{\"name\": \"1011\"}")),
                new Config(new JSONObject("{\"name\": 1007}"))), false, 2, false, handler);
        // Only the 1007 item stays out of three names.
        assertEquals(1, adapter.getItems().size());
        assertTrue(logged("MediationLayer").containsAll(Arrays.asList(
                "Provider 1011 skipped: no class or no config", "Provider 1023 skipped: no class or no config")));

        GarmeDexMediationObject.INSTANCE.init(activity, adapter);
        // Two laps of one failing provider give two Invalid Request events, and the failure is
        // logged to analytics only once.
        assertEquals(Arrays.asList("1007 Invalid Request", "1007 Invalid Request"), handler.events);
        assertEquals(1, Collections.frequency(logged("MediationLayer"),
                "Analytics REQUEST_AN_FAIL Chartboost INTERSTITIAL at init"));

        // With nothing loaded, the show adds no event and the adapter stays unloaded.
        adapter.show(activity, "main_menu");
        assertEquals(2, handler.events.size());
        assertFalse(adapter.isLoaded());
    }
}
