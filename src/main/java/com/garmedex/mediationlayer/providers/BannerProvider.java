/*
 * Base for banner providers: fixes the type to BANNER and adds the view kept on screen, a refresh
 * flag and two ways to hide the banner.
 */
package com.garmedex.mediationlayer.providers;

import android.app.Activity;
import android.view.View;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.providers.base.Provider;

public abstract class BannerProvider extends Provider {

    /**
     * The banner on screen, or null.
     */
    public View currentBannerView;

    @Override
    public MediationType getType() {
        return MediationType.BANNER;
    }

    /**
     * @return True when the banner refreshes itself.
     */
    public abstract boolean isAdRefresh();

    public abstract void hide(View view);

    public abstract void hide(Activity activity);
}
