package com.ads.appAds.Ads

import android.app.Activity
import android.view.ViewGroup

import app.ads.callbacks.Callback
import app.ads.manager.AdManager

/**
 * The ads module's entry point over AdManager. With isShowingAds false it loads and shows nothing.
 * One shared instance; each getInstance call rebinds it to the calling activity.
 */
class AdsController private constructor(private var activity: Activity, private var isShowingAds: Boolean) {

    /**
     * Told the result of showing an ad: 1 dismissed after showing, 0 dismissed, -1 failed to show.
     */
    interface AdResultListener {
        fun onResult(result: Int)
    }

    interface AdLoadListener {
        fun onLoaded(loaded: Boolean)
    }

    private val adManager get() = AdManager.getInstance(activity)

    /**
     * Requests an interstitial unless one is loaded or loading.
     */
    fun loadAd() {
        if (isShowingAds && !adManager.isLoadingAd()) adManager.loadInterstitial(null)
    }

    fun isAdReady(): Boolean = isShowingAds && !interstitialShowing && adManager.isAdLoaded()

    /**
     * Shows the loaded interstitial; onDone runs once it is closed or fails to show. Returns false
     * when nothing is shown, and onDone is then not run.
     */
    fun showAd(onDone: () -> Unit): Boolean {
        if (!isAdReady()) return false
        return adManager.showInterstitial(object : AdResultListener {
            override fun onResult(result: Int) { onDone() }
        })
    }

    /**
     * Loads a native ad into container with the layout layoutId; onFail runs if none loads.
     */
    fun showAd(container: ViewGroup, layoutId: Int, onFail: () -> Unit) {
        if (!isShowingAds) return
        adManager.loadNativeAd(container, layoutId, object : Callback<Unit> {
            override fun invoke() { onFail() }
        })
    }

    /**
     * After a change of isShowingAds (a purchase): loads an ad again if ads are still shown.
     */
    fun refreshAds() {
        loadAd()
    }

    companion object {
        private var instance: AdsController? = null
        private var current: Activity? = null
        private val showingAds = HashMap<String, Boolean>()
        private var interstitialShowing = false
        // Nothing registers a load listener yet; AdManager tells one if it is set.
        private var interstitialLoadListener: AdLoadListener? = null
        private var appOpenLoadListener: AdLoadListener? = null

        fun getInstance(activity: Activity, isShowingAds: Boolean): AdsController {
            current = activity
            return instance?.also { it.activity = activity; it.isShowingAds = isShowingAds }
                ?: AdsController(activity, isShowingAds).also { instance = it }
        }

        fun getCurrentActivity(): Activity? = current

        fun setCurrentActivity(activity: Activity?) { current = activity }

        /**
         * Whether an app-open ad is showing, keyed by activity class name.
         */
        fun getShowingAdsMap(): HashMap<String, Boolean> = showingAds

        fun setInterstitialShowing(showing: Boolean) { interstitialShowing = showing }

        fun getInterstitialLoadListener(): AdLoadListener? = interstitialLoadListener

        fun getAppOpenLoadListener(): AdLoadListener? = appOpenLoadListener

        // The ad service's published test ad units.
        fun getBannerAdUnitId(): String = "ca-app-pub-3940256099942544/6300978111"

        fun getInterstitialAdUnitId(): String = "ca-app-pub-3940256099942544/1033173712"

        fun getAppOpenAdUnitId(): String = "ca-app-pub-3940256099942544/9257395921"

        fun getNativeAdUnitId(): String = "ca-app-pub-3940256099942544/2247696110"
    }
}
