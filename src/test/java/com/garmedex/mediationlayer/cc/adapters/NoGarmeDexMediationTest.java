/*
 * Tests the custom network's ad request parameters and analytics parameters, and the fake load
 * event that reports a provider's load state to analytics. The first test builds an AdConfig
 * straight from a Config and checks its key-value pairs in order. The second sets up a Chartboost
 * and a Pangle provider and reads the analytics lines that each fake load event logs.
 */
package com.garmedex.mediationlayer.cc.adapters;

import static com.garmedex.mediationlayer.MediationTestSupport.logged;
import static com.garmedex.mediationlayer.MediationTestSupport.setUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;
import android.webkit.WebSettings;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.models.Config;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoGarmeDexMediationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void adConfigAndAnalyticsParamsOfTheCustomNetwork() throws JSONException {
        // The config's ecpm is 2.5 but its ef_value is 0.8, so the two tests below can tell which
        // of them each parameter list uses.
        Config config = new Config(new JSONObject("{\"hash\": \"app1\", \"hashcmpg\": \"cmp7\", \"ecpm\": \"2.5\", \"ef_value\": 0.8}"));
        AdConfig adConfig = NoGarmeDexMediation.INSTANCE.getAdConfig(activity, config,
                NoGarmeDexMediation.NETWORK_CUSTOM, MediationType.INTERSTITIAL, 0);

        // Expected order: hashapp from "hash", the network id, the campaign, the WebView user
        // agent, ecpm from "ecpm", the user id and the Robolectric activity's portrait
        // orientation.
        assertEquals(Arrays.asList("hashapp=app1", "idnetwork=1011", "hashcmpg=cmp7",
                "filtroUA=" + WebSettings.getDefaultUserAgent(activity), "ecpm=2.5",
                "idfa=" + Analytics.INSTANCE.getUserId(), "orientation=portrait"), pairs(adConfig.get()));
        // The analytics list is expected to take its ecpm from ef_value, 0.8, not from the 2.5 of
        // "ecpm".
        assertEquals(Arrays.asList("hashcmpg=cmp7", "ecpm=0.8"),
                pairs(NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(adConfig, config)));
        // An ecpm of 1 is sent blank, and no other network has an ad config.
        Config unitEcpm = new Config(new JSONObject("{\"ecpm\": 1}"));
        assertTrue(pairs(NoGarmeDexMediation.INSTANCE.getAdConfig(activity, unitEcpm,
                NoGarmeDexMediation.NETWORK_CUSTOM, MediationType.INTERSTITIAL, 0).get()).contains("ecpm="));
        // Any network but NETWORK_CUSTOM, here 1007, is expected to give a null ad config.
        assertNull(NoGarmeDexMediation.INSTANCE.getAdConfig(activity, config, 1007, MediationType.INTERSTITIAL, 0));
    }

    @Test
    public void fakeLoadEventReportsWhetherTheProviderLoaded() throws JSONException {
        InterstitialMediationAdapter adapter = new InterstitialMediationAdapter();
        // The 1007 config has no app id, so it cannot load; the 1023 config has both values Pangle
        // needs.
        setUp(adapter, 1, "{\"name\": \"1007\", \"hashcmpg\": \"cmp3\", \"ef_value\": 1.2}",
                "{\"name\": \"1023\", \"app_id\": \"5001121\", \"placement_id\": \"945123456\", \"hashcmpg\": \"cmp7\", \"ef_value\": 0.8}");
        GarmeDexMediationObject.INSTANCE.init(activity, adapter);

        // Items are in set-up order: 0 is the Chartboost provider, 1 the Pangle one.
        adapter.sendFakeLoadEvent(adapter.getItems().get(0), activity, "shop");
        adapter.sendFakeLoadEvent(adapter.getItems().get(1), activity, "shop");

        List<String> logs = logged("MediationLayer");
        // Failed Chartboost reports REQUEST_FAILED with its ef_value 1.2 as ecpm; loaded Pangle
        // reports REQUEST_SUCCESSFUL with 0.8.
        assertTrue(logs.contains("Analytics REQUEST_FAILED Chartboost INTERSTITIAL at shop hashcmpg=cmp3 ecpm=1.2"));
        assertTrue(logs.contains("Analytics REQUEST_SUCCESSFUL Pangle INTERSTITIAL at shop hashcmpg=cmp7 ecpm=0.8"));
    }

    /**
     * Turns each pair into "first=second" text so that lists compare with plain strings; a null
     * second reads as "null".
     */
    private static List<String> pairs(List<Pair<String, String>> pairs) {
        List<String> texts = new ArrayList<>();
        for (Pair<String, String> pair : pairs) {
            texts.add(pair.first + "=" + pair.second);
        }
        return texts;
    }
}
