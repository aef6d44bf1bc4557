/*
 * Shared test helpers that turn JSON provider configs into an adapter's set-up, record the events
 * the adapter reports, and read back the log lines Robolectric captured. A test calls setUp first,
 * then inits GarmeDexMediationObject with the adapter, then compares the handler's events list and
 * logged messages with the expected order. RecordingHandler stands between the adapter and its
 * normal event routing, so every event is recorded before it is passed on.
 */
package com.garmedex.mediationlayer;

import com.garmedex.mediationlayer.mediationadapters.base.MediationAdapter;
import com.garmedex.mediationlayer.mediationadapters.base.MediationEventsHandler;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.base.Provider;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Configs of the README example, and the app's side of an adapter.
 */
public final class MediationTestSupport {

    /**
     * Network 1007 with both an app id and a signature, the config that lets it start and load.
     */
    public static final String CHARTBOOST = "{\"name\": \"1007\", \"app_id\": \"5f2b0c\", \"app_signature\": \"a91e77\"}";
    /**
     * Network 1023 with an app id and a placement id, the two values its load needs.
     */
    public static final String PANGLE = "{\"name\": \"1023\", \"app_id\": \"5001121\", \"placement_id\": \"945123456\"}";

    private MediationTestSupport() {
    }

    /**
     * An app's handler that records each event as "network event" before routing it.
     */
    public static class RecordingHandler extends MediationEventsHandler {

        /**
         * Events in the order they arrived, each as the provider name, a space and the event, such
         * as "1007 Loaded".
         */
        public final List<String> events = new ArrayList<>();

        public RecordingHandler(MediationAdapter<?> adapter) {
            super(adapter);
        }

        @Override
        public void onAdEvent(Provider provider, String event, String message) {
            // Recorded before the super call, so an event appears here even if the routing that
            // follows throws.
            events.add(provider.getName() + " " + event);
            super.onAdEvent(provider, event, message);
        }
    }

    /**
     * Sets the adapter up with the providers that the configs name, in order.
     */
    public static RecordingHandler setUp(MediationAdapter<?> adapter, int showLaps, String... configs) throws JSONException {
        // names[i] is always taken from configs[i], so the adapter gets its waterfall order from
        // the argument order.
        String[] names = new String[configs.length];
        List<Config> list = new ArrayList<>();
        for (int i = 0; i < configs.length; i++) {
            JSONObject json = new JSONObject(configs[i]);
            // A config without "name" throws a JSONException here, before the adapter is touched.
            names[i] = json.getString("name");
            list.add(new Config(json));
        }
        RecordingHandler handler = new RecordingHandler(adapter);
        // The same handler goes to the adapter, so that events routed through it are the ones
        // recorded in events.
        adapter.setUp(names, list, false, showLaps, false, handler);
        return handler;
    }

    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // Gives only the messages, in the order Robolectric captured them for that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
