/*
 * Invokes the callback on g(), and on k() adds the ad view to the container before delegating.
 */
package app.ads.manager

import android.view.ViewGroup
import app.ads.callbacks.Callback

class BannerAdListener(
    private val callback: Callback<Unit>?,
    private val container: ViewGroup,
    private val adView: f3.h_2
) : f3.b_2() {
    override fun g(adError: f3.k_2) { callback?.invoke() }
    override fun k() { container.addView(adView); super.k() }
}
