/*
 * Turns a list of network names into set-up provider objects, using a map from name to class and
 * the matching Config for each name. A name is matched to its config by comparing it with the
 * config's "name" value as text. Its class is then loaded and made through the no-argument
 * constructor. A provider is logged and left out when its class or config is missing, when
 * construction fails or when its SDK check fails, so the result can be shorter than providerNames
 * or empty.
 */
package com.garmedex.mediationlayer.mediationadapters.base;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes the providers of one ad type by class name, so that a network whose module is left out of
 * the app is skipped.
 */
public class ReflectionMediationAdapter {

    private final Map<String, String> providerClasses;

    /**
     * @param providerClasses Provider class names by network name.
     */
    public ReflectionMediationAdapter(@NonNull Map<String, String> providerClasses) {
        this.providerClasses = providerClasses;
    }

    /**
     * @return In providerNames order, each named provider whose class loads and whose SDK is
     * there, set up with the config of the same "name".
     */
    @SuppressWarnings("unchecked")
    public <T extends Provider> List<T> getLocalMediations(@NonNull String[] providerNames, @NonNull List<Config> configs, MediationEventsHandler mediationEventsHandler) {
        List<T> mediations = new ArrayList<>();
        for (String providerName : providerNames) {
            Config config = null;
            for (Config candidate : configs) {
                // String.valueOf turns a numeric name into its decimal text and a missing one into
                // "null". If two configs share a name, the first one wins.
                if (providerName.equals(String.valueOf(candidate.get("name")))) {
                    config = candidate;
                    break;
                }
            }
            String className = providerClasses.get(providerName);
            if (className == null || config == null) {
                Logger.INSTANCE.debug("Provider " + providerName + " skipped: no class or no config");
                continue;
            }
            try {
                T provider = (T) Class.forName(className).newInstance();
                if (provider.hasDependencies()) {
                    // Consent is read at this moment, so GarmeDexMediationObject.userConsent must
                    // be set before the adapters build their providers.
                    provider.setUp(config, GarmeDexMediationObject.INSTANCE.userConsent, mediationEventsHandler);
                    mediations.add(provider);
                } else {
                    Logger.INSTANCE.debug("Provider " + providerName + " skipped: its SDK is missing");
                }
            } catch (ReflectiveOperationException e) {
                Logger.INSTANCE.debug("Provider " + providerName + " skipped: " + e);
            }
        }
        return mediations;
    }
}
