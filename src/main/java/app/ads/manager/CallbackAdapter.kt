package app.ads.manager

import com.ads.appAds.Ads.AdsController
import app.ads.callbacks.UnaryFunction
import c9.c_2
import o9.h_2

class CallbackAdapter(private val callback: UnaryFunction<Int, Unit>) : AdsController.AdResultListener, h_2 {
    override fun onResult(p0: Int) { callback(p0) }
    override fun a(): c_2<*> = callback
    /**
     * Equality and hash follow the wrapped callback, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is AdsController.AdResultListener && other is h_2 && a() == other.a()
    override fun hashCode(): Int = a().hashCode()
}
