/*
 * Lets a network report whether its SDK classes can be loaded.
 */
package com.garmedex.mediationlayer.mediationadapters.interfaces;

public interface DependencyInterface {

    /**
     * @return True when the network's SDK is on the class path.
     */
    boolean hasDependencies();
}
