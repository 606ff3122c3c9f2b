/*
 * Loads and shows banner, interstitial, app-open and native ads through one shared instance from
 * getInstance, which swaps in the latest activity on each call. Loaded interstitial and app-open
 * ads are held in fields until they are shown, and the e() path of each show callback clears its
 * field; the app-open path also reloads. An app-open ad counts as available only within four hours
 * of loading. Results reach callers as 1, 0 or -1 codes, and show state is written back into
 * AdsController.
 */
package app.ads.manager

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.R
import app.ads.callbacks.Callback
import app.ads.callbacks.UnaryFunction
import app.ads.interfaces.OnCompleteShowOpenAd
import com.ads.appAds.Ads.AdsController
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Date

/**
 * 应用内广告管理器
 * 统一管理 Banner、插屏、开屏、原生广告
 */
class AdManager private constructor(private var activity: Activity?) {
    
    private var interstitialAd: q3.a_2? = null
    private var nativeAd: com.google.android.gms.ads.nativead.a_2? = null
    private var appOpenAd: h3.a_2? = null
    /**
     * Load time in milliseconds; it stays 0 until the first app-open load, so the four-hour check
     * fails before then.
     */
    private var appOpenLoadTime = 0L
    private var isLoading = false

    fun isAppOpenAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Compares elapsed milliseconds with n hours. For n = 4 the limit is 14,400,000 ms, so an ad
     * loaded five hours ago is stale.
     */
    private fun wasLoadTimeLessThanNHoursAgo(n: Long): Boolean {
        return Date().time - appOpenLoadTime < n * 3600000L
    }

    fun isLoadingAd(): Boolean = isLoading
    fun isAdLoaded(): Boolean = interstitialAd != null
    fun setLoading(loading: Boolean) { isLoading = loading }

    private fun getAdSize(container: ViewGroup): f3.f_2 {
        val display = activity!!.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Uses the container width once it is non-zero, otherwise the display width. Dividing by
        // density gives dp, so 1080 px at density 2.75 gives 392 after truncation.
        val widthPixels = container.width.toFloat().takeIf { it != 0f } ?: outMetrics.widthPixels.toFloat()
        val adWidth = (widthPixels / outMetrics.density).toInt()
        return f3.f_2.a(activity!!, adWidth)
    }

    private fun createAppOpenCallback(callback: AdsController.AdResultListener?): f3.j_2 {
        val act = activity
        return object : f3.j_2() {
            /**
             * Captured when the callback is built, so the showing-map key is the activity current
             * at that moment, falling back to this manager's activity.
             */
            private val currentActivity: Activity? = AdsController.getCurrentActivity() ?: act
            override fun b() {
                // Only an activity that implements OnCompleteShowOpenAd is notified and then
                // cleared from AdsController; the showing flag is reset and 1 is reported either
                // way.
                if (AdsController.getCurrentActivity() != null && AdsController.getCurrentActivity() is OnCompleteShowOpenAd) {
                    (AdsController.getCurrentActivity() as OnCompleteShowOpenAd).onComplete()
                    AdsController.setCurrentActivity(null)
                }
                AdsController.getShowingAdsMap()[currentActivity!!.javaClass.name] = false
                callback?.onResult(1)
            }
            override fun c(adError: f3.a_2) {
                AdsController.getShowingAdsMap()[currentActivity!!.javaClass.name] = false
                callback?.onResult(-1)
            }
            override fun e() {
                AdsController.getShowingAdsMap()[currentActivity!!.javaClass.name] = true
                // Clearing the ad before reloading lets loadAppOpenAd pass its availability check
                // and fetch a new one.
                appOpenAd = null
                loadAppOpenAd()
            }
        }
    }

    // ========== Banner ==========
    fun showGoogleBanner(container: ViewGroup, adSize: Int, callback: Callback<Unit>?) {
        // 0、1 为固定尺寸，其余使用自适应尺寸
        val size = when (adSize) {
            0 -> f3.f_2.i
            1 -> f3.f_2.m
            else -> getAdSize(container)
        }
        // The view is only configured here. BannerAdListener adds it to the container on its k()
        // path, and runs the callback on g().
        f3.h_2(activity!!).apply {
            setAdUnitId(AdsController.getBannerAdUnitId())
            setAdSize(size)
            b(f3.e_2.a_2().c())
            setAdListener(BannerAdListener(callback, container, this))
        }
    }

    // ========== 插屏 ==========
    fun loadInterstitial(callback: Callback<Unit>?) {
        // At most one interstitial is held; calling again while one is stored does nothing, and
        // the callback is not run.
        if (isAdLoaded()) return
        setLoading(true)
        q3.a_2.a(activity, AdsController.getInterstitialAdUnitId(), f3.e_2.a_2().c(), object : q3.b_2() {
            // The callback runs only on this path; a successful load is announced through the
            // AdsController interstitial listener instead.
            override fun a(error: f3.k_2) { setLoading(false); callback?.invoke() }
            override fun b(ad: q3.a_2) { setLoading(false); interstitialAd = ad; AdsController.getInterstitialLoadListener()?.onLoaded(true) }
        })
    }

    // ========== 开屏 ==========
    fun loadAppOpenAd(callback: Callback<Unit>? = null) {
        // A fresh ad is kept, while an absent or stale one is replaced. The loading flag is not
        // touched on this path.
        if (isAppOpenAdAvailable()) return
        val context = AdsController.getCurrentActivity() ?: activity
        // Passes the application of the AdsController current activity, or of this manager's
        // activity.
        h3.a_2.a(context!!.application, AdsController.getAppOpenAdUnitId(), f3.e_2.a_2().c(), 1, object : h3.a_2.a_3() {
            override fun b(ad: h3.a_2) { AdsController.getAppOpenLoadListener()?.onLoaded(true); appOpenAd = ad; appOpenLoadTime = Date().time }
            override fun a(error: f3.k_2) { super.a(error); callback?.invoke() }
        })
    }

    fun showInterstitial(callback: AdsController.AdResultListener?): Boolean {
        Log.d("app_show_ads", AdManager::class.java.toString())
        return if (isAdLoaded()) {
            // The show callback is attached before d(activity) is called, so its handlers are in
            // place for the show.
            interstitialAd!!.b(createShowCallback(callback))
            interstitialAd!!.d(activity)
            true
        } else false
    }

    fun showAppOpenAd(callback: UnaryFunction<Int, Unit>?): Boolean {
        if (isAppOpenAdAvailable()) {
            // CallbackAdapter wraps the UnaryFunction so that it fits the AdResultListener
            // parameter.
            appOpenAd!!.b(createAppOpenCallback(callback?.let { CallbackAdapter(it) }))
            appOpenAd!!.c(AdsController.getCurrentActivity() ?: activity)
        }
        // Evaluated again after c(...), so the result reflects appOpenAd and the clock at return
        // time, not before the show.
        return isAppOpenAdAvailable()
    }

    private fun createShowCallback(callback: AdsController.AdResultListener?): f3.j_2 {
        // Set on the d() path, so b() reports 1 when d() ran first and 0 otherwise.
        var loaded = false
        return object : f3.j_2() {
            override fun b() { AdsController.setInterstitialShowing(false); callback?.onResult(if (loaded) 1 else 0) }
            override fun c(adError: f3.a_2) { callback?.onResult(-1) }
            override fun d() { loaded = true; super.d() }
            /**
             * Clearing interstitialAd makes isAdLoaded false, so the next loadInterstitial can
             * fetch again.
             */
            override fun e() { AdsController.setInterstitialShowing(true); interstitialAd = null }
        }
    }

    // ========== 原生广告 ==========
    fun loadNativeAd(groupAdView: ViewGroup, layoutId: Int?, callback: Callback<Unit>) {
        Log.d("app_banner", "getNaitve")
        val builder = f3.d_2.a_2(activity!!, AdsController.getNativeAdUnitId())
        builder.e(LoadFailureCallback(callback))
        builder.c { loadedAd ->
            val isDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity!!.isDestroyed
            if (isDestroyed || activity!!.isFinishing || activity!!.isChangingConfigurations) {
                // An ad that arrives for a dead or recreating activity has a() called on it and is
                // dropped instead of bound.
                loadedAd.a()
                return@c
            }
            // a() is called on the previous native ad before it is replaced, so only one is held.
            nativeAd?.a()
            nativeAd = loadedAd
            val existingView = groupAdView.findViewById<NativeAdView>(R.id.native_ad_view)
            // Reuses an ad view already inside the group; otherwise it inflates layoutId or the
            // default native_ad layout.
            val adView = existingView
                ?: activity!!.layoutInflater.inflate(layoutId ?: R.layout.native_ad, null) as NativeAdView
            bindNativeAdView(loadedAd, adView)
            groupAdView.visibility = View.VISIBLE
            // Only a newly inflated view clears the group and is added to it; a reused view is
            // just rebound.
            if (existingView == null) { groupAdView.removeAllViews(); groupAdView.addView(adView) }
        }
        val videoOptions = f3.u_2.a_2().b(true).a()
        val adOptions = u3.b_2.a_2().g(videoOptions).a()
        builder.g(adOptions)
        // The request starts only after the load handler, the failure handler and the options have
        // been set on the builder.
        builder.a().a(f3.e_2.a_2().c())
    }
    
    private fun bindNativeAdView(nativeAd: com.google.android.gms.ads.nativead.a_2, adView: NativeAdView) {
        // Each asset slot is registered by view id before any content is filled in.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_star_rating)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView?)?.text = nativeAd.e()
        nativeAd.g()?.let { adView.mediaView?.setMediaContent(it) }
        // A missing body, call-to-action, rating or advertiser becomes INVISIBLE and keeps its
        // space. A missing icon, price or store becomes GONE, and a missing icon also hides the
        // icon's parent.
        if (nativeAd.c() == null) { adView.bodyView?.visibility = View.INVISIBLE } else { adView.bodyView?.visibility = View.VISIBLE; (adView.bodyView as TextView?)?.text = nativeAd.c() }
        if (nativeAd.d() == null) { adView.callToActionView?.visibility = View.INVISIBLE } else { adView.callToActionView?.visibility = View.VISIBLE; (adView.callToActionView as Button?)?.text = nativeAd.d() }
        if (nativeAd.f() == null) { adView.iconView?.visibility = View.GONE; adView.iconView?.parent?.let { (it as ViewGroup).visibility = View.INVISIBLE } } else { (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.f()?.a()); adView.iconView?.visibility = View.VISIBLE; adView.iconView?.parent?.let { (it as ViewGroup).visibility = View.VISIBLE } }
        if (nativeAd.h() == null) { adView.priceView?.visibility = View.GONE } else { adView.priceView?.visibility = View.VISIBLE; (adView.priceView as TextView?)?.text = nativeAd.h() }
        if (nativeAd.j() == null) { adView.storeView?.visibility = View.GONE } else { adView.storeView?.visibility = View.VISIBLE; (adView.storeView as TextView?)?.text = nativeAd.j() }
        if (nativeAd.i() == null) { adView.starRatingView?.visibility = View.INVISIBLE } else { (adView.starRatingView as RatingBar?)?.rating = nativeAd.i()!!.toFloat(); adView.starRatingView?.visibility = View.VISIBLE }
        if (nativeAd.b() == null) { adView.advertiserView?.visibility = View.INVISIBLE } else { (adView.advertiserView as TextView?)?.text = nativeAd.b(); adView.advertiserView?.visibility = View.VISIBLE }
        // setNativeAd comes after every slot is filled; the media click listener and scale type
        // are set afterwards.
        adView.setNativeAd(nativeAd)
        adView.mediaView?.setOnClickListener(null)
        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    companion object {
        private var instance: AdManager? = null
        
        fun getInstance(activity: Activity): AdManager {
            // The shared instance always takes the latest activity, so every method uses whichever
            // activity called getInstance last.
            return instance?.also { it.activity = activity }
                ?: AdManager(activity).also {
                    instance = it
                    // Runs only when the first instance is created.
                    f3.m_2.a(activity) {}
                }
        }
    }
}
