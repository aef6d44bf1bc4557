/*
 * Tests that an ad location's placement decides whether an interstitial show goes ahead, which
 * providers it may reach, and how many shows it allows. One Chartboost config tagged with campaign
 * cmp7 and two laps is set up, and three placements are then tried on the same adapter. Inactive
 * placements are checked through the log, and shown ones through the recorded events.
 */
package com.garmedex.mediationlayer.adlocations;

import static com.garmedex.mediationlayer.MediationTestSupport.logged;
import static com.garmedex.mediationlayer.MediationTestSupport.setUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationTestSupport.RecordingHandler;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.InterstitialMediationAdapter;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdLocationManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void placementsDecideWhetherAndHowOftenAnAdLocationShows() throws JSONException {
        InterstitialMediationAdapter adapter = new InterstitialMediationAdapter();
        // Two laps, and the single 1007 provider carries campaign cmp7, the campaign the promo
        // placement names below.
        RecordingHandler handler = setUp(adapter, 2,
                "{\"name\": \"1007\", \"app_id\": \"5f2b0c\", \"app_signature\": \"a91e77\", \"hashcmpg\": \"cmp7\"}");
        GarmeDexMediationObject.INSTANCE.init(activity, adapter);

        // The false flag marks pause_menu as inactive, so the show is expected to stop with only a
        // log line and no event.
        AdLocationManager.INSTANCE.setPlacement(MediationType.INTERSTITIAL, "pause_menu", false, null, 0);
        adapter.show(activity, "pause_menu");
        assertTrue(logged("MediationLayer").contains("AdLocation pause_menu is not active for INTERSTITIAL"));
        // A campaign goes to the custom network's providers only: the ready 1007 is not shown.
        AdLocationManager.INSTANCE.setPlacement(MediationType.INTERSTITIAL, "promo", true, "cmp7", 0);
        adapter.show(activity, "promo");
        assertEquals(Collections.singletonList("1007 Loaded"), handler.events);

        // A cap of 2 at level_end: after one show the location is expected to be open, after the
        // second capped.
        AdLocationManager.INSTANCE.setPlacement(MediationType.INTERSTITIAL, "level_end", true, null, 2);
        adapter.show(activity, "level_end");
        assertFalse(adapter.isAdLocationCapped("level_end"));
        adapter.show(activity, "level_end");
        assertTrue(adapter.isAdLocationCapped("level_end"));
        // Trace: "1007 Loaded" from init, then each of the two shows adds Showed, Loaded and
        // Closed, the reload being recorded before the close.
        assertEquals(Arrays.asList("1007 Loaded", "1007 Showed", "1007 Loaded", "1007 Closed",
                "1007 Showed", "1007 Loaded", "1007 Closed"), handler.events);
    }
}
