package com.garmedex.mediationlayer.mediationadapters.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.adlocations.AdLocationManager;
import com.garmedex.mediationlayer.analytics.Analytics;
import com.garmedex.mediationlayer.analytics.AnalyticsEvent;
import com.garmedex.mediationlayer.cc.adapters.NoGarmeDexMediation;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.BannerProvider;
import com.garmedex.mediationlayer.providers.base.LMLProviderStatus;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.extras.InterstitialProviderNoOp;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class MediationAdapter<MEDIATION extends Provider> implements GeneralInterface {

	public boolean initialized = false;
	public static boolean testing = false;
	protected final List<MEDIATION> mediations = new ArrayList<>();
	private MediationEventsHandler mediationEventsHandler;
	/**
	 * Static, so every adapter shares it, and the last setUp call sets the lap limit for all of
	 * them.
	 */
	public static int DEFAULT_SHOW_LAPS = 2;
	private final Random random = new Random(System.nanoTime() );
	private Boolean waterFalls = false;
	private int currentLoop = 0;
	/**
	 * Provider names that are not loaded again while one of them is on screen. They are matched
	 * with String.contains against the decimal name.
	 */
	private String nonParallelProviders = "1004,1008,1009,1017,1019,1021,1024,1025";
	/**
	 * Name of the provider last shown and not yet closed, or 0 when there is none.
	 */
	private int currentProviderShown = 0;

	/**
	 * Initialize the mediation with specific providers.
	 *
	 * @param providerNames Must be @MediationNames constant named, providers orders is current.
	 * @param configs      The configs results from @MediationConfig with has all configs to choose from.
	 * @param bannerRnd is the banner rnd
	 * @param showLaps number of waterfall laps
	 * @param multi whether a fetch restarts from the first provider
	 * @param mediationEventsHandler Callback event handler
	 */
	public void setUp(@NonNull String[] providerNames, @NonNull List<Config> configs, boolean bannerRnd, int showLaps, boolean multi, MediationEventsHandler mediationEventsHandler) {
		initialized = true;
		waterFalls = multi;
		DEFAULT_SHOW_LAPS = showLaps;
		this.mediationEventsHandler = mediationEventsHandler;
		// addAll appends to the list. setEventRandom reads the first provider's type, so it must
		// run after this.
		mediations.addAll(internalGetMediation(providerNames, configs));
		setEventRandom(bannerRnd);
	}

	private void setEventRandom(boolean bannerRnd) {
		if (mediations != null && mediations.size() > 0){
			// The flag follows the first provider's type; any other type leaves every flag
			// unchanged.
			switch (mediations.get(0).getType()){
				case INTERSTITIAL:
					Analytics.INSTANCE.interRnd = bannerRnd;
					break;
				case REWARDED_VIDEO:
					Analytics.INSTANCE.rewardedRnd = bannerRnd;
					break;
				case BANNER:
					Analytics.INSTANCE.bannerRnd = bannerRnd;
					break;
			}
		}
	}

	/**
	 * GetMediations from concrete class.
	 *
	 * @param providerNames Must be @MediationNames constant.
	 * @param configs      The configs results from @MediationConfig.
	 * @return A list of @T
	 */
	protected abstract List<MEDIATION> internalGetMediation(@NonNull String[] providerNames, @NonNull List<Config> configs);

	/**
	 * GetProviders from baked and link.
	 *
	 * @param reflectionMediationAdapter The adapter use to work.
	 * @param providerNames           Must be @MediationNames constant.
	 * @param configs                The configs results from @MediationConfig.
	 * @return A list of @T baked models.
	 */
	protected List<MEDIATION> internalGetMediation(@NonNull ReflectionMediationAdapter reflectionMediationAdapter, @NonNull String[] providerNames, @NonNull List<Config> configs) {
		return reflectionMediationAdapter.getLocalMediations(providerNames, configs, mediationEventsHandler);
	}

	/**
	 * Call this method to init all the adapters that need init.
	 *
	 * @param activity The current activity for context.
	 */
	public void init(@NonNull Activity activity) {
		fetch(activity, 0,"init");
	}

	/**
	 * On error, fetch the next provider. A refreshing banner is hidden first.
	 *
	 * @param activity to callbacks.
	 * @param provider current provider
	 */
	void fetchProviderFail(@NonNull Activity activity, MEDIATION provider) {
		if (activity != null) {
			if (provider.getType() == MediationType.BANNER && ((BannerProvider) provider).isAdRefresh()) {
				if (((BannerProvider) provider).currentBannerView != null) {
					((BannerProvider) provider).hide(((BannerProvider) provider).currentBannerView);
				} else {
					((BannerProvider) provider).hide(GarmeDexMediationObject.INSTANCE.getMediationActivity());
				}
				fetch(activity, mediations.indexOf(provider) + 1, provider.getAdLocation());
			} else {
				// indexOf is -1 for an unknown provider, so the waterfall restarts at 0. Past the
				// last index, fetch handles the end of the waterfall.
				fetch(activity, mediations.indexOf(provider) + 1, provider.getAdLocation());
			}
		}
	}

	void fetchProvider(@NonNull Activity activity, MEDIATION provider) {
		if (activity != null) {
			// With multi set, every refetch starts again from the first provider; otherwise the
			// same provider is tried again.
			fetch(activity, waterFalls? 0: mediations.indexOf(provider), provider.getAdLocation());
		}
	}

	void fetchProviderFromShow(@NonNull Activity activity, MEDIATION provider) {
		// Recorded before fetching so that loadAdapter can skip a non-parallel provider while it
		// is shown.
		currentProviderShown = provider.getName();
		fetchProvider(activity, provider);
	}

	void fetchProviderFromClose(@NonNull Activity activity, MEDIATION provider) {
		// Only clears the shown provider; no fetch is started here.
		currentProviderShown = 0;
		GarmeDexMediationObject.INSTANCE.isAdTypeLoaded(provider.getType());
	}

	private void fetch(@NonNull Activity activity, int current, String adLocation) {
		if (activity != null) {
			// We don't want to fetch if ads aren't properly setted up.
			if (testing) return;
			if (mediations.isEmpty()) return;

				if (current < mediations.size()) {
					Logger.INSTANCE.debug(mediations.get(current).getType() + " fetching from " + MediationNames.convertMediationIntToStringName(mediations.get(current).getName()));
					loadAdapter(mediations.get(current), activity, adLocation);
				} else if (currentProviderShown == 0 || !nonParallelProviders.contains(String.valueOf(currentProviderShown))) {
					// With 2 laps, the first end restarts at 0 and the second sends REQUEST_AN_FAIL
					// and resets the count for the next waterfall.
					currentLoop++;
					//Check if media already reached max playing times
					if (currentLoop < DEFAULT_SHOW_LAPS) {
						Logger.INSTANCE.debug("End of waterfall reached current loop " + currentLoop);
						fetch(activity, 0, mediations.get(0).getAdLocation());
					} else {
						Logger.INSTANCE.debug("End of waterfall reached no more loop available");
						currentLoop = 0;
						if (mediations.get(0).getType() == MediationType.VIDEO) {
							// VIDEO failures are reported through an interstitial no-op provider
							// instead of the first mediation.
							Analytics.INSTANCE.send(new InterstitialProviderNoOp(), AnalyticsEvent.REQUEST_AN_FAIL);
						} else {
							Analytics.INSTANCE.send(mediations.get(0), AnalyticsEvent.REQUEST_AN_FAIL);
						}
					}
				}
		}
	}

	/**
	 * Show an ad at the given ad location.
	 *
	 * @param activity The current activity.
	 */
	protected void internalShow(@NonNull Activity activity, @NonNull String adLocation, @NonNull final MediationType type) {
		if (activity == null) return;
			// Placements with a campaign go only to custom network providers and do not fall back
			// to normal mediation.
			if (AdLocationManager.INSTANCE.isPlacementActive(type, adLocation)) {
				if (AdLocationManager.INSTANCE.placementHasCampaign(type, adLocation)) {
					showCustomCampaign(activity, adLocation);
				}else {
					showMediation(activity, adLocation);
				}
			} else {
				Logger.INSTANCE.debug("AdLocation " + adLocation + " is not active for " + type);
			}
	}

	private void showCustomCampaign (@NonNull Activity activity, @NonNull String adLocation) {
		for (MEDIATION mediation : mediations) {
			// The first Ready matching provider is shown. Matching providers that are not ready
			// are asked to load and the search continues, so nothing may be shown on this call.
			if (mediation.getName() == NoGarmeDexMediation.NETWORK_CUSTOM && mediation.hasCampaign(AdLocationManager.INSTANCE.getPlacementCampaign(mediation.getType(), adLocation))) {
				if (mediation.getProviderStatus() == LMLProviderStatus.Ready) {
					sendFakeLoadEvent(mediation, activity, adLocation);
					mediation.show(activity, adLocation);
					break;
				} else {
					mediation.load(activity);
				}
			}
		}
	}

	private void showMediation (@NonNull Activity activity, @NonNull String adLocation) {
		for (MEDIATION mediation : mediations) {
			// List order is priority: the first Ready provider is shown, and nothing is shown if
			// none is ready.
			if (mediation.getProviderStatus() == LMLProviderStatus.Ready) {
				mediation.setAdLocation(adLocation);
				mediation.show(activity, adLocation);
				break;
			}
		}
	}

	/**
	 * Load the @adapter in the @activity.
	 *
	 * @param adapter  The current active mediation.
	 * @param activity The current activity.
	 */
	private void loadAdapter(@NonNull final MEDIATION adapter, @NonNull final Activity activity, String adLocation) {

		// The status is read when the runnable runs on the UI thread, not when it is posted.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.setAdLocation(adLocation);
				if (adapter.getProviderStatus() != LMLProviderStatus.Ready && adapter.checkAttempts() && !(adapter.getName() == currentProviderShown && nonParallelProviders.contains(String.valueOf(currentProviderShown)))) { // Skip if loaded, out of attempts, or showing without parallel loading
					adapter.load(activity);
				} else {
					// A provider skipped here is treated as failed, which moves the waterfall on.
					fetchProviderFail(activity, adapter);
				}
			}
		});
	}

	/**
	 * The adapters that has same methods onPause.
	 */
	public void pause() {
		for (MEDIATION adapter : mediations)
			if (adapter.getProviderStatus() == LMLProviderStatus.Ready)
				adapter.pause();
	}

	/**
	 * The adapters that has same methods onResume.
	 */
	public void resume() {
		for (MEDIATION adapter : mediations)
			if (adapter.getProviderStatus() == LMLProviderStatus.Ready)
				adapter.resume();
	}

	/**
	 * Check if any of the mediations are loaded.
	 *
	 * @return True if any mediation is loaded.
	 */
	public boolean isLoaded() {
		for (MEDIATION adapter : mediations) {
			if (adapter.getProviderStatus() == LMLProviderStatus.Ready)
				return true;
		}

		return false;
	}

	/**
	 * Check if any of the mediations are fetching.
	 *
	 * @return True if any mediation is fetching.
	 */
	public boolean isFetching() {
		for (MEDIATION adapter : mediations) {
			if (adapter.getProviderStatus() == LMLProviderStatus.Fetching)
				return true;
		}

		return false;
	}
	
	/**
	 * Check if any of the mediations are playing.
	 *
	 * @return True if any mediation is playing.
	 */
	public boolean isPlaying() {
		for (MEDIATION adapter : mediations) {
			if (adapter.getProviderStatus() == LMLProviderStatus.Playing)
				return true;
		}

		return false;
	}

	public boolean isAdLocationCapped(@NonNull String adLocation) {
		if (mediations.size() > 0) {
			// The ad type comes from the first provider; with an empty list nothing is capped.
			return AdLocationManager.INSTANCE.isPlacementCapped(mediations.get(0).getType(), adLocation);
		} else {
			return false;
		}
	}

	protected boolean contains(@NonNull MediationType type) {
		for (MEDIATION mediationProvider : mediations) {
			if (mediationProvider.getType() == type) return true;
		}

		return false;
	}

	/**
	 * Get the current mediations items.
	 *
	 * @return A list of @MEDIATION items.
	 */
	public List<MEDIATION> getItems() {
		// Returns the live list, not a copy.
		return mediations;
	}

	public void sendFakeLoadEvent(@NonNull Provider provider, @NonNull Activity activity, @NonNull String adLocation) {
		Logger.INSTANCE.d("Load:", provider.getType(), MediationNames.convertMediationIntToStringName(provider.getName()),  provider.isPremium()? " premium":"", provider.isLoaded());
		// The ad config is always built as NETWORK_CUSTOM, INTERSTITIAL and 0, whatever the
		// provider's type. isLoaded() decides between success and failure.
		Analytics.INSTANCE.send(provider, provider.isLoaded() ? AnalyticsEvent.REQUEST_SUCCESSFUL : AnalyticsEvent.REQUEST_FAILED, adLocation, NoGarmeDexMediation.INSTANCE.createCustomAnalyticsParams(NoGarmeDexMediation.INSTANCE.getAdConfig(activity, provider.getConfig(), NoGarmeDexMediation.NETWORK_CUSTOM, MediationType.INTERSTITIAL, 0), provider.getConfig()));
	}

}
