package app.ads.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ads.callbacks.Callback
import app.statussaver.AppUtils

import com.bumptech.glide.Glide
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R

/**
 * Fills a container with one of the app's own ads from AdsConfigLoader, taking them in turn. The
 * layout names its views like the native ad: ad_headline, ad_body, ad_icon, ad_call_to_action.
 */
class AdViewHelper private constructor(private val context: Context) {

    private val loader = AdsConfigLoader()
    private var next = 0
    private val waiting = mutableListOf<() -> Unit>()

    /**
     * With no list yet, the list is fetched first and every container asked for meanwhile is
     * filled once it arrives.
     */
    fun fillContainer(container: ViewGroup, layoutId: Int) {
        val ads = loader.ads
        if (ads.isNullOrEmpty()) {
            waiting += { container.post { fillContainer(container, layoutId) } }
            if (!loader.isLoading) loader.fetchAds(context, object : Callback<Unit> {
                override fun invoke() { waiting.toList().also { waiting.clear() }.forEach { it() } }
            })
            return
        }
        val ad = ads[next++ % ads.size]
        val view = LayoutInflater.from(container.context).inflate(layoutId, container, false)
        view.findViewById<TextView>(R.id.ad_headline)?.text = ad.nameApp
        view.findViewById<TextView>(R.id.ad_body)?.text = ad.decApp
        view.findViewById<ImageView>(R.id.ad_icon)?.let { Glide.with(container).load(ad.urlImageApp).into(it) }
        view.findViewById<TextView>(R.id.ad_call_to_action)?.apply {
            text = ad.btnOpText
            setOnClickListener { AppUtils.openLink(container.context, ad.urlApp) }
        }
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    companion object {
        private var instance: AdViewHelper? = null

        fun getInstance(context: Context): AdViewHelper {
            return instance ?: AdViewHelper(context.applicationContext).also { instance = it }
        }
    }
}
