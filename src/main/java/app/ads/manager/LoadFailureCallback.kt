/*
 * Runs the superclass g() handling, then invokes the given callback.
 */
package app.ads.manager

import app.ads.callbacks.Callback

class LoadFailureCallback(private val callback: Callback<Unit>) : f3.b_2() {
    override fun g(adError: f3.k_2) {
        super.g(adError)
        callback()
    }
}
