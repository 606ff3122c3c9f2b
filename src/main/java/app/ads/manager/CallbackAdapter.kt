/*
 * Adapts a one-argument Int callback to AdsController.AdResultListener and forwards each result
 * code to it.
 */
package app.ads.manager

import com.ads.appAds.Ads.AdsController
import app.ads.callbacks.UnaryFunction
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter(private val callback: UnaryFunction<Int, Unit>) : AdsController.AdResultListener, FunctionAdapter {
    override fun onResult(p0: Int) { callback(p0) }
    override fun getFunctionDelegate(): Function<*> = callback
    /**
     * Two adapters are equal when they wrap equal delegates, and hashCode uses that same delegate.
     */
    override fun equals(other: Any?): Boolean = other is AdsController.AdResultListener && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
