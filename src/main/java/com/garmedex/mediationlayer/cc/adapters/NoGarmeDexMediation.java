/*
 * Builds the request settings and analytics parameters for the custom network, as a single enum
 * instance. getAdConfig gathers campaign values from a provider Config, the device user agent, the
 * user id and the screen orientation into an AdConfig. createCustomAnalyticsParams then takes that
 * AdConfig and keeps only its campaign hash, adding the ecpm taken from the Config's ef_value.
 */
package com.garmedex.mediationlayer.cc.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.cc.AdConfig;
import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public enum NoGarmeDexMediation implements DependencyInterface, VersionInterface {

    INSTANCE;

    /**
     *  GarmeDex Mediation constants
     **/
    static final int NETWORK_GENERAL = 1001;
    static final int NETWORK_CROSS = 1010;
    public static final int NETWORK_CUSTOM = 1011;

    static final String KEY_ORIENTATION = "orientation";
    static final String KEY_ID = "hash";
    static final String KEY_SSP_ID = "spp_id";
    static final String KEY_FILTER_UA = "filtroUA";
    static final String KEY_BUNDLE = "bundle";
    static final String KEY_HASH = "hashcmpg";
    static final String KEY_USERID = "idfa";
    static final String KEY_ECPM = "ecpm";

    /**
     * From API 17 the public static getter is used. Older devices build a WebSettings through its
     * hidden (Context, WebView) constructor, and fall back to a new WebView's settings if that
     * reflective call throws.
     */
    public String getDefaultUserAgent(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return WebSettings.getDefaultUserAgent(context);
        } else {
            try {
                Constructor constructor = WebSettings.class.getDeclaredConstructor(
                Context.class, WebView.class);
                constructor.setAccessible(true);
                try {
                    WebSettings settings = (WebSettings) constructor.newInstance(context, null);
                    return settings.getUserAgentString();
                } finally {
                    // Accessibility is turned off again in finally, so it is reset whether
                    // newInstance succeeds or throws.
                    constructor.setAccessible(false);
                }
            } catch (Exception e) {
                return new WebView(context).getSettings().getUserAgentString();
            }
        }
    }

    @NonNull
    @Override
    public String getVersion(@NonNull Context context) {
        // hasDependencies always returns true, so this always yields "2.12.3".
        return hasDependencies() ? "2.12.3" : "Unresolved dependencies";
    }

    @Override
    public boolean hasDependencies() {
        return true;
    }

    @NonNull
    public AdConfig getAdConfig(@NonNull Context context, @NonNull Config config,
                                int networkName, @NonNull MediationType type, float ef_value) {
        // The result stays null for every network other than NETWORK_CUSTOM.
        AdConfig adConfig = null;

        if (networkName == NoGarmeDexMediation.NETWORK_CUSTOM) {
            String hash = String.valueOf(config.get("hash"));
            String hashCmpg = String.valueOf(config.get("hashcmpg"));
            String ecpm = String.valueOf(config.get("ecpm"));

            adConfig = new AdConfig.Builder(context, type)
                    .add("hashapp", hash)
                    .add("idnetwork", String.valueOf(networkName))
                    .add(KEY_HASH, hashCmpg)
                    .add(KEY_FILTER_UA, getDefaultUserAgent(context))
                    .add(KEY_ECPM, ecpm.equals("1") ? "" : ecpm)
                    .add(KEY_USERID, Analytics.INSTANCE.getUserId())
                    .add(KEY_ORIENTATION, context.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape")
                    .build();
        }

        return adConfig;
    }

    /**
     * Builds the custom analytics params: the campaign hash from the ad config
     * and the ecpm from the provider config.
     *
     * @param adConfig   ad config built by {@link #getAdConfig}
     * @param config     provider config holding the ef_value
     * @return the params to send with the analytics event
     */
    @NonNull
    public List<Pair<String, String>> createCustomAnalyticsParams(AdConfig adConfig,
                                                                  Config config) {
        List<Pair<String, String>> customs = new ArrayList<>();
        // Only pairs keyed "hashcmpg" are copied, so from getAdConfig output this keeps just the
        // campaign hash. Repeated keys would each be kept, in their original order.
        for (Pair<String, String> param : adConfig.get()) {
            if (param.first.equals(KEY_HASH)) {
                customs.add(param);
            }
        }

        // The ecpm reported here comes from ef_value, not from the ecpm written into the AdConfig.
        // toString is called directly, so a missing ef_value entry makes this line throw.
        customs.add(new Pair<>(KEY_ECPM, config.get("ef_value").toString()));

        return customs;
    }
}
