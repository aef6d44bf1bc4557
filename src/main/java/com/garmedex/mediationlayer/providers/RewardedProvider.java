/*
 * Base for rewarded providers. Its REWARDED_VIDEO type is what isAdTypeLoaded and the placement
 * keys match against.
 */
package com.garmedex.mediationlayer.providers;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.providers.base.Provider;

public abstract class RewardedProvider extends Provider {

    @Override
    public MediationType getType() {
        return MediationType.REWARDED_VIDEO;
    }
}
