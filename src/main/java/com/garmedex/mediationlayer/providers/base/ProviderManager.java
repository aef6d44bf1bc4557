/*
 * Base of each network's shared manager. It keeps the config from the latest provider setUp,
 * decides when the SDK should start, and passes start results on to the providers added to it.
 * setUp is package-private, so Provider.setUp is its caller, and each later provider's config
 * replaces the one before. startsNow compares configs by reference, so a new Config object starts
 * the SDK again even when its values are equal.
 */
package com.garmedex.mediationlayer.providers.base;

import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.NotifyingInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's shared state: every provider of the network, whatever its type, goes through it.
 */
public abstract class ProviderManager implements DependencyInterface, VersionInterface {

    protected String name;
    /**
     * The config last handed over by a provider's setUp; the network's app id is read from it.
     */
    protected Config config;
    /**
     * The config object the SDK last started with. It is null until the first start.
     */
    private Config startedConfig;
    private final List<Provider> providers = new ArrayList<>();

    public abstract void setUserConsent(boolean actual);

    void setUp(Config config, boolean consent) {
        this.config = config;
        setUserConsent(consent);
    }

    /**
     * The network's SDK starts once for each config that setUp hands over, though every format's
     * load asks for it.
     *
     * @return True the first time that it is called for the current config.
     */
    protected boolean startsNow() {
        if (startedConfig == config) {
            return false;
        }
        startedConfig = config;
        return true;
    }

    /**
     * Adds a provider to those told of the network's state. A provider is added once.
     */
    public void addProvider(Provider provider) {
        // contains uses equals, which for Provider is identity unless a subclass overrides it.
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    /**
     * Tells each added provider that listens whether the network started.
     */
    protected void providersLoaded(boolean load, String message) {
        for (Provider provider : providers) {
            // A provider that does not implement NotifyingInterface stays in the list but is never
            // told.
            if (provider instanceof NotifyingInterface) {
                ((NotifyingInterface) provider).providerLoaded(load, message);
            }
        }
    }

    /**
     * @return True when the SDK class loads.
     */
    protected static boolean classLoads(String className) {
        try {
            // Class.forName also runs the class's static initializers. Only ClassNotFoundException
            // counts as the SDK being absent.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
