/*
 * Load state plus lifecycle pause and resume for an ad object.
 */
package com.garmedex.mediationlayer.mediationadapters.interfaces;

public interface GeneralInterface {

    boolean isLoaded();

    void pause();

    void resume();
}
